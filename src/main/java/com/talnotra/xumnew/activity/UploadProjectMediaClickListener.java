/*
 * Click handler for one media thumbnail in UploadProjectActivity; what it does depends on the
 * activity's current mediaType. Type 1 opens the image browser with the path, type 3 opens
 * MediaActivity with it, and type 2 plays the voice file in place. The player is kept in the
 * activity's mediaPlayer field, so each new click replaces the previous one.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import java.io.File;
import java.io.IOException;

class UploadProjectMediaClickListener implements View.OnClickListener {

    final UploadProjectActivity activity;
    /**
     * Local file path of this thumbnail. It is sent as the "img" or "video" extra, or used as the
     * audio source.
     */
    String path;

    UploadProjectMediaClickListener(UploadProjectActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View v) {

        if (activity.mediaType == 1) {
            Intent intent = new Intent(activity.context, SingleImageBrowseActitvity.class);
            intent.putExtra("img", path);
            activity.startActivity(intent);
        } else if (activity.mediaType == 3) {
            Intent intent = new Intent(activity.context, MediaActivity.class);
            intent.putExtra("video", path);
            activity.startActivity(intent);
        } else if (activity.mediaType == 2) {
            // If the voice file is missing, the click does nothing.
            File voiceFile = new File(path);
            if (voiceFile.exists()) {
                // Any earlier player is released before the new one is assigned, so the earlier
                // clip stops and its resources are freed.
                if (activity.mediaPlayer != null) {
                    activity.mediaPlayer.release();
                }
                activity.mediaPlayer = new MediaPlayer();
                try {
                    activity.mediaPlayer.setDataSource(voiceFile.getAbsolutePath());
                    // prepare is synchronous, so start can follow directly once it returns.
                    activity.mediaPlayer.prepare();// 同步准备
                    activity.mediaPlayer.start();// 开始播放
                } catch (IllegalArgumentException e) {
                    // If setting the source, preparing or starting fails, the new player is
                    // released and nothing plays.
                    e.printStackTrace();
                    activity.mediaPlayer.release();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    activity.mediaPlayer.release();
                } catch (IOException e) {
                    e.printStackTrace();
                    activity.mediaPlayer.release();
                }
            }
        }
    }
}
