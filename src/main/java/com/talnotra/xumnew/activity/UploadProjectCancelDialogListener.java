/*
 * Cancel callback for UploadProjectActivity dialogs. It only dismisses the cancelled dialog.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

class UploadProjectCancelDialogListener implements DialogInterface.OnCancelListener {

    final UploadProjectActivity activity;

    UploadProjectCancelDialogListener(UploadProjectActivity activity) {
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
