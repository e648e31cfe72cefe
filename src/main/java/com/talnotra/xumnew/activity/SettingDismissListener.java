/*
 * Cancel callback for SettingActivity dialogs. It dismisses the cancelled dialog.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

class SettingDismissListener implements DialogInterface.OnCancelListener {
    final SettingActivity activity;

    SettingDismissListener(SettingActivity activity) {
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
