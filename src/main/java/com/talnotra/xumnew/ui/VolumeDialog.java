/*
 * Dialog that shows an animated volume image and starts the animation as soon as it is built. A
 * tap on the image or outside the dialog closes it. attachPlayer rewires the tap, cancel and
 * playback-completion events, so each of them also stops the given MediaPlayer and the animation.
 */
package com.talnotra.xumnew.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.talnotra.xumnew.R;

public class VolumeDialog extends Dialog {

    public ImageView volumeImage;

    public AnimationDrawable animation;

    public VolumeDialog(Context context, int theme) {

        super(context, theme);

        setContentView(R.layout.dialog_volume);

        volumeImage = (ImageView) this.findViewById(R.id.dialog_volume_img);
        // The cast assumes that the layout's image drawable is an AnimationDrawable; any other
        // drawable throws ClassCastException here.
        animation = (AnimationDrawable) volumeImage.getDrawable();
        animation.start();
        this.setCanceledOnTouchOutside(true);
        volumeImage.setOnClickListener(new DismissClickListener(this));

    }

    public void stopAnimation(){
        animation.stop();
    }

    /**
     * 播放录音文件是，和播放的播放器关联起来
     */
    public void attachPlayer(MediaPlayer player) {
        volumeImage.setOnClickListener(new DismissAndStopClickListener(this, player));
        this.setOnCancelListener(new StopOnCancelListener(this, player));
        player.setOnCompletionListener(new StopOnCompletionListener(this, player));
    }
}
