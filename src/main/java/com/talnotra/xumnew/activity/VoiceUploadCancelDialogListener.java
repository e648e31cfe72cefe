/*
 * Cancel callback for VoiceUploadActivity dialogs. It only dismisses the cancelled dialog.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

class VoiceUploadCancelDialogListener implements DialogInterface.OnCancelListener {

    final VoiceUploadActivity activity;

    VoiceUploadCancelDialogListener(VoiceUploadActivity activity) {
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
