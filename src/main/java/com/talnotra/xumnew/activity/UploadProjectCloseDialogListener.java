/*
 * Button callback for UploadProjectActivity dialogs. It only dismisses the dialog; the button
 * index is ignored.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

class UploadProjectCloseDialogListener implements DialogInterface.OnClickListener {
    final UploadProjectActivity activity;

    UploadProjectCloseDialogListener(UploadProjectActivity activity) {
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
