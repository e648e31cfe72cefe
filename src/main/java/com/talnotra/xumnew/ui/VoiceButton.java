/*
 * Records a voice clip while the button is held down. ACTION_DOWN picks a new file path, opens a
 * top-anchored dialog showing a microphone image, and starts a MediaRecorder together with a
 * ButtonLevelThread that polls loudness and posts icon codes 0–3 to levelHandler. ACTION_UP stops
 * recording and dismisses the dialog; it then either deletes a clip shorter than two seconds or
 * passes its path to the listener. ACTION_CANCEL stops recording and deletes the clip. The
 * recorder and handler are package-visible for the helper classes.
 */
package com.talnotra.xumnew.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.util.FileUtil;
import com.talnotra.xumnew.util.MediaPathManager;
import com.talnotra.xumnew.util.ToastUtils;

import java.io.IOException;

public class VoiceButton extends Button {

	/**
	 * Static so that VoiceButtonLevelHandler can swap its icon; each press replaces it with the
	 * new dialog's image.
	 */
	static ImageView volumeImage;
	/**
	 * Indexed by codes 0–3 from ButtonLevelThread, quietest first; for example, amplitude 1000
	 * gives level 30, which is code 1 and shows mic_3.
	 */
	static int[] volumeIcons = { R.drawable.mic_2, R.drawable.mic_3, R.drawable.mic_4, R.drawable.mic_5 };
	private long startTime;
	private Context context = null;
	private Dialog recordDialog;
	private String savePath = null;
	private DialogInterface.OnDismissListener dismissListener = new VoiceButtonDismissListener(this);
	/**
	 * Non-null only between a successful prepare and stopRecording; ButtonLevelThread reads it to
	 * poll the amplitude.
	 */
	MediaRecorder recorder;
	private ButtonLevelThread levelThread;
	Handler levelHandler;
	private OnRecordFinishedListener recordFinishedListener;

	public VoiceButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHandler();
		this.context = context;
	}

	private void initHandler() {
		levelHandler = new VoiceButtonLevelHandler();
	}

	public VoiceButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHandler();
		this.context = context;
	}

	public VoiceButton(Context context) {
		super(context);
		initHandler();
		this.context = context;
	}

	private void showRecordDialog() {

		if (!FileUtil.isStorageMounted()) {
			ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.sd_card_not_exsit);
		} else {
			// Each press gets a fresh path, which replaces any value given through setSavePath.
			savePath = MediaPathManager.getInstance().newVoicePath();
			if (savePath == null || savePath.length() <= 0) {
				ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.sd_card_not_exsit);
				return;
			}
			startTime = System.currentTimeMillis();
			recordDialog = new Dialog(getContext(),R.style.like_toast_dialog_style);
			volumeImage = new ImageView(getContext());
			volumeImage.setImageResource(R.drawable.mic_2);
			volumeImage.setAdjustViewBounds(true);
			volumeImage.setMaxHeight(200);
			volumeImage.setMaxWidth(200);
			recordDialog.setContentView(volumeImage,new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT));
			recordDialog.setOnDismissListener(dismissListener);
			recordDialog.getWindow().getAttributes().gravity = Gravity.TOP;

			startRecording();
			recordDialog.show();

		}
	}

	private void finishRecording() {

		// No recorder means DOWN started no recording, so there is nothing to report or delete.
		boolean recording = recorder != null;
		stopRecording();
		if (recordDialog != null) {
			recordDialog.dismiss();
		}
		if (!recording) {
			return;
		}

		long time = System.currentTimeMillis() - startTime;
		// Holds under two seconds are discarded; for example, a 1500 ms press deletes the file and
		// shows the too-short toast.
		if (time < 2000) {
			ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.upload_voice_toast_short);
			FileUtil.deleteFile(savePath);
		} else {
			if (recordFinishedListener != null) {
				recordFinishedListener.onRecordFinished(savePath);
			}
		}
	}

	/**
	 * Unlike finishRecording, this deletes the file regardless of duration and never calls the
	 * listener.
	 */
	private void cancelRecording() {
		stopRecording();
		if (recordDialog != null) {
			recordDialog.dismiss();
		}
		ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.upload_voice_toast_clean);
		FileUtil.deleteFile(savePath);
	}

	private void startRecording() {

		recorder = new MediaRecorder();
		// The setters follow MediaRecorder's required order: source, then output format, then
		// encoder and file, then prepare.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(savePath);

		try {
			recorder.prepare();
		} catch (IOException ex) {
			ex.printStackTrace();
			// On failure the recorder is released and nulled, so finishRecording treats the press
			// as never recorded.
			recorder.release();
			recorder = null;
			return;
		}

		recorder.start();
		// The thread starts only after start succeeds, since it polls the live recorder.
		levelThread = new ButtonLevelThread(this);
		levelThread.start();
	}

	/**
	 * Repeat calls do nothing, because both fields are nulled once handled; the dismiss listener's
	 * call after finish or cancel therefore finds nothing left.
	 */
	final void stopRecording() {
		if (levelThread != null) {
			levelThread.requestStop();
			levelThread = null;
		}
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException ex) {
				// Thrown when no audio was captured yet; the too-short check then deletes the file.
				ex.printStackTrace();
			}
			// Release runs whether or not stop threw.
			recorder.release();
			recorder = null;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setBackgroundResource(R.drawable.btn_select_bg);
			showRecordDialog();
			break;
		case MotionEvent.ACTION_UP:
			setBackgroundResource(R.drawable.btn_normal_bg);
			finishRecording();
			break;

		case MotionEvent.ACTION_CANCEL:
			setBackgroundResource(R.drawable.btn_normal_bg);
			cancelRecording();
			break;
		}

		// Returning true claims the gesture, so UP or CANCEL arrives after DOWN; Button's own
		// touch handling is skipped.
		return true;
	}

	public void setOnFinishedRecordListener(OnRecordFinishedListener listener) {
		recordFinishedListener = listener;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}
}
