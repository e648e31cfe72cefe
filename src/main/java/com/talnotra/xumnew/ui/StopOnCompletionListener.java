/*
 * Completion listener that runs when playback ends: it stops the player, closes its VolumeDialog
 * and halts the dialog's animation through stopAnimation.
 */
package com.talnotra.xumnew.ui;

import android.media.MediaPlayer;

class StopOnCompletionListener implements MediaPlayer.OnCompletionListener {
    final VolumeDialog dialog;
    private final MediaPlayer player;

    StopOnCompletionListener(VolumeDialog dialog, MediaPlayer player) {
        this.dialog = dialog;
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.stop();
        dialog.dismiss();
        dialog.stopAnimation();
    }
}
