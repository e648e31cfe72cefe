/*
 * Stops VoiceImage's recording whenever its record dialog is dismissed; after finish or cancel,
 * the call does nothing.
 */
package com.talnotra.xumnew.ui;

import android.content.DialogInterface;

class VoiceImageDismissListener implements DialogInterface.OnDismissListener {
    final VoiceImage image;

    VoiceImageDismissListener(VoiceImage image) {
        this.image = image;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.image.stopRecording();
    }
}
