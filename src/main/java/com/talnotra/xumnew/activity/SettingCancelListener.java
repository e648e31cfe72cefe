/*
 * Cancel callback for SettingActivity dialogs. It only dismisses the dialog it receives.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

class SettingCancelListener implements DialogInterface.OnCancelListener {

    final SettingActivity activity;

    SettingCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A null dialog is skipped, so the call does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
