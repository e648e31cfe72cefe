/*
 * Handles the back control of a BaseActivity. It either asks for exit confirmation or closes the
 * activity at once with a cancelled result.
 */
package com.talnotra.xumnew.activity;

import android.app.Activity;
import android.view.View;

class BaseBackListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseBackListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // When backConfirm is set, the activity's own confirm dialog decides. Otherwise
        // RESULT_CANCELED is set before finish, so the caller sees a cancellation.
        if (activity.backConfirm) {
            activity.showExitConfirm();
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
