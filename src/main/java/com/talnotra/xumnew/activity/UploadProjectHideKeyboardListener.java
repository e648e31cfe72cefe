/*
 * Click handler in UploadProjectActivity. It hides the soft keyboard for the clicked view, then
 * starts the activity's media picking.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

import com.talnotra.xumnew.util.ViewUtils;

class UploadProjectHideKeyboardListener implements View.OnClickListener {

    final UploadProjectActivity activity;

    UploadProjectHideKeyboardListener(UploadProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first so it does not stay open over whatever pickMedia shows.
        ViewUtils.hideKeyboard(activity.context, v);
        activity.pickMedia();
    }
}
