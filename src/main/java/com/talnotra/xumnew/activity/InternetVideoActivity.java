/*
 * Plays a video stream in a VideoView with a MediaController. The stream address comes from the
 * xum.video.url system property, falling back to a built-in default, and playback starts as soon
 * as the activity is created.
 */
package com.talnotra.xumnew.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.talnotra.xumnew.R;

public class InternetVideoActivity extends Activity {

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    String path = // the video path
    System.getProperty("xum.video.url", "rtsp://203.0.113.10:554/live/1/YOUR_DEVICE_ID/YOUR_STREAM_KEY.sdp");
    setContentView(R.layout.activity_camera);
    Uri uri = Uri.parse(path);
    VideoView videoView = (VideoView) this.findViewById(R.id.video_view);
    videoView.setMediaController(new MediaController(this));// 显示播放进度条
    videoView.setVideoURI(uri);
    videoView.requestFocus();
    videoView.start();
  }
}
