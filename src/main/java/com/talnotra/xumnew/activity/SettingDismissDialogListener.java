/*
 * Button callback for SettingActivity dialogs. It only dismisses the dialog; the button index is
 * ignored.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

class SettingDismissDialogListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    SettingDismissDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null dialog is skipped, so the call does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
