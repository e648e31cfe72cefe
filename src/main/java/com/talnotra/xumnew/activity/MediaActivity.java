/*
 * Full-screen video player. It reads a file path from the "video" extra and, only when that file
 * exists, plays it in a VideoView with a MediaController attached; otherwise the view stays empty.
 */
package com.talnotra.xumnew.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;

public class MediaActivity extends Activity {
	private VideoView videoView;
	private MediaController mediaController;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, so it comes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		videoView=new VideoView(getApplicationContext());
		setContentView(videoView);

		Intent intent=getIntent();
		String videoUrl =intent.getStringExtra("video");
		
		File videoFile=new File(videoUrl);
		if(videoFile.exists()){
			videoView.setVideoPath(videoFile.getAbsolutePath());
			mediaController=new MediaController(MediaActivity.this);
			mediaController.setMediaPlayer(videoView);
			videoView.setMediaController(mediaController);
			videoView.requestFocus();
			videoView.start();
		}

	}
}
