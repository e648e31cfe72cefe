/*
 * Click handler that closes a VolumeDialog, stops the MediaPlayer it was built with, and then
 * freezes the dialog's frame animation.
 */
package com.talnotra.xumnew.ui;

import android.media.MediaPlayer;
import android.view.View;

class DismissAndStopClickListener implements View.OnClickListener {
    final VolumeDialog dialog;
    private final MediaPlayer player;

    DismissAndStopClickListener(VolumeDialog dialog, MediaPlayer player) {
        this.dialog = dialog;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        player.stop();
        dialog.animation.stop();
    }
}
