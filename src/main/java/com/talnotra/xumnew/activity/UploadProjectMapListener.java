/*
 * Opens ChoosePointOnMapActivity from UploadProjectActivity and waits for its result. A loading
 * message is shown first.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.view.View;

import com.talnotra.xumnew.R;

class UploadProjectMapListener implements View.OnClickListener {

    final UploadProjectActivity activity;

    UploadProjectMapListener(UploadProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMessage(R.string.loading);
        Intent intent = new Intent();
        intent.setClass(activity, ChoosePointOnMapActivity.class);
        // The activity's onActivityResult must match request code 5 to receive the result of this
        // map screen.
        activity.startActivityForResult(intent, 5);
    }
}
