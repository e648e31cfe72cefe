/*
 * Plays one recorded voice file when its icon is clicked, using the single MediaPlayer stored on
 * VoiceUploadActivity. Any earlier player is released first. If playback fails, the new player is
 * released, the field is set to null, and a play_fail toast is shown.
 */
package com.talnotra.xumnew.activity;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.util.ToastUtils;

import java.io.File;
import java.io.IOException;

class VoiceUploadPlayListener implements View.OnClickListener {

    final VoiceUploadAddListener parent;
    /**
     * Path of the recording tied to this icon when the icon was created.
     */
    private final String path;

    VoiceUploadPlayListener(VoiceUploadAddListener parent, String path) {
        this.parent = parent;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        File voiceFile = new File(path);
        // If the file has been deleted since recording, the click does nothing.
        if (voiceFile.exists()) {
            // Releasing the previous player stops any clip still playing before the new one
            // starts.
            if (parent.activity.mediaPlayer != null) {
                parent.activity.mediaPlayer.release();
            }
            parent.activity.mediaPlayer = new MediaPlayer();
            try {
                parent.activity.mediaPlayer.setDataSource(voiceFile.getAbsolutePath());
                // prepare blocks the calling thread until the file is ready, so start follows
                // directly.
                parent.activity.mediaPlayer.prepare();// 同步准备
                parent.activity.mediaPlayer.start();// 开始播放
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                parent.activity.mediaPlayer.release();
                // Setting the field to null after release means the next click finds null and
                // skips releasing a player that is already released.
                parent.activity.mediaPlayer = null;
                ToastUtils.showToastRes(parent.activity.context, Toast.LENGTH_SHORT, R.string.play_fail);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                parent.activity.mediaPlayer.release();
                parent.activity.mediaPlayer = null;
                ToastUtils.showToastRes(parent.activity.context, Toast.LENGTH_SHORT, R.string.play_fail);
            } catch (IOException e) {
                e.printStackTrace();
                parent.activity.mediaPlayer.release();
                parent.activity.mediaPlayer = null;
                ToastUtils.showToastRes(parent.activity.context, Toast.LENGTH_SHORT, R.string.play_fail);
            }
        }
    }
}
