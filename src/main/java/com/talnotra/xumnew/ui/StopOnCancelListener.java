/*
 * Cancel listener for a VolumeDialog that stops the attached player and the dialog's animation;
 * the dialog is already being cancelled, so it does not call dismiss itself.
 */
package com.talnotra.xumnew.ui;

import android.content.DialogInterface;
import android.media.MediaPlayer;

class StopOnCancelListener implements DialogInterface.OnCancelListener {
    final VolumeDialog dialog;
    private final MediaPlayer player;

    StopOnCancelListener(VolumeDialog dialog, MediaPlayer player) {
        this.dialog = dialog;
        this.player = player;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        player.stop();
        // The this prefix is needed because the parameter named dialog hides the VolumeDialog
        // field.
        this.dialog.animation.stop();
    }
}
