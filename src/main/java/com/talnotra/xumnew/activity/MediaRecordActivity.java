/*
 * Full-screen camera screen with a preview surface, a record button and a countdown text. The
 * surface callbacks open the camera, rotate its preview by 90 degrees and release it. Recording
 * state is kept in package-visible fields: recorder, isRecording, timer and timeInSeconds. This
 * activity is passed to both RecordButtonClickListener and RecordTimerTask. Back during recording
 * stops the recorder, resets the countdown to 10 seconds and finishes with RESULT_OK. onDestroy
 * stops a recording that is still running.
 */
package com.talnotra.xumnew.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.util.IntentKeys;

import java.io.IOException;
import java.util.Timer;

public class MediaRecordActivity extends Activity implements
		SurfaceHolder.Callback {

	MediaRecorder recorder;
	SurfaceHolder surfaceHolder;
	Camera camera;
	Button recordButton;
	/**
	 * Countdown in seconds. Back resets it to 10, matching the "00:00:10" text it writes.
	 */
	int timeInSeconds = 10;
	boolean isRecording = false;
	/**
	 * Output path from the VIDEO_URL_KEY extra. It stays null when the intent has no such extra.
	 */
	String videoPath = null;

	TextView timeText = null;
	private RecordTimerTask timerTask = null;
	Timer timer = null;
	Handler handler = null;
	private SurfaceView surfaceView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.media_recorder);

		// 获取传递的数据
		readIntent();
		// readIntent runs first, so videoPath is already set by the time the record button can be
		// clicked.
		initViews();
	}

	private void initViews() {
		timeText = (TextView) findViewById(R.id.time);
		recordButton = (Button) findViewById(R.id.start);
		recordButton.setOnClickListener(new RecordButtonClickListener(this));
		surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
		SurfaceHolder holder = surfaceView.getHolder();
		holder.addCallback(this);
		// SURFACE_TYPE_PUSH_BUFFERS is the surface type older Android versions need for a camera
		// preview. Newer versions set it on their own.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	private void readIntent() {
		Intent i = getIntent();
		if (i != null) {
			videoPath = i.getStringExtra(IntentKeys.VIDEO_URL_KEY);
		}
	}

	/**
	 * Cancels any earlier task before scheduling a new one. Ticks come every 1000 ms after an
	 * initial 1000 ms delay, so a timer started at 0 first fires at 1 s.
	 */
	final void startTimer() {
		timer = new Timer();
		if (timerTask != null) {
			timerTask.cancel();
		}

		timerTask = new RecordTimerTask(this);
		if (timerTask != null) {
			timer.scheduleAtFixedRate(timerTask, 1000, 1000);
		}
	}

	protected void finishWithResult() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onDestroy() {
		// Destroyed while still recording (not through Back): the countdown and the recorder stop
		// here.
		if (isRecording) {
			timer.cancel();
			recorder.stop();
			recorder.release();
			recorder = null;
			isRecording = false;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while not recording, or with no recorder, falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isRecording) {
				if (recorder != null) {
					// The button is disabled while the recorder is torn down and enabled again
					// afterwards.
					recordButton.setEnabled(false);
					timer.cancel();
					timeText.setText("00:00:10");
					timeInSeconds = 10;
					recorder.stop();
					recorder.release();
					recorder = null;
					isRecording = false;
					recordButton.setEnabled(true);
					recordButton.setText(R.string.start);
					if (camera != null) {
						// Camera.lock takes the camera back from the media recorder for this
						// activity.
						camera.lock();
					}
					finishWithResult();
				}
			}
		}
		// Runs even after finishWithResult, so the default Back handling also applies.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		this.surfaceHolder = holder;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Camera.open() returns null on a device with no back-facing camera, which is why the
		// result is checked.
		camera = Camera.open();
		if (camera != null) {
			try {
				camera.setPreviewDisplay(holder);
			} catch (IOException ioex) {
				// If the preview display cannot be set, the camera is released so it is not left
				// held.
				if (camera != null) {
					camera.release();
					camera = null;
				}
				ioex.printStackTrace();
				return;
			}
			
            // 把camera摄像头旋转90度，否则视频方向不对

            camera.setDisplayOrientation(90);

            camera.startPreview();
			this.surfaceHolder = holder;
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			// Clears the preview callback before stopping and releasing. camera is set to null so
			// that later null checks treat it as gone.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
