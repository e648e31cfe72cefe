/*
 * Opens ChoosePointOnMapActivity from VoiceUploadActivity and waits for its result. A loading
 * message is shown first.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.view.View;

import com.talnotra.xumnew.R;

class VoiceUploadMapListener implements View.OnClickListener {

    final VoiceUploadActivity activity;

    VoiceUploadMapListener(VoiceUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.showMessage(R.string.loading);

        Intent intent = new Intent();
        intent.setClass(activity, ChoosePointOnMapActivity.class);
        // The activity's onActivityResult must match request code 1 to receive the result of this
        // map screen.
        activity.startActivityForResult(intent, 1);
    }
}
