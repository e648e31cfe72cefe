/*
 * Cancel callback for SettingActivity dialogs. It dismisses the cancelled dialog and does nothing
 * else.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

class SettingCancelDialogListener implements DialogInterface.OnCancelListener {

    final SettingActivity activity;

    SettingCancelDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // When no dialog is passed, the callback does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
