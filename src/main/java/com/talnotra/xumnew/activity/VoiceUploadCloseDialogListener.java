/*
 * Button callback for VoiceUploadActivity dialogs. It only dismisses the dialog; the button index
 * is ignored.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

class VoiceUploadCloseDialogListener implements DialogInterface.OnClickListener {

    final VoiceUploadActivity activity;

    VoiceUploadCloseDialogListener(VoiceUploadActivity activity) {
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
