/*
 * Quick-upload menu offering image-text, voice and video entries. An entry is hidden when its type
 * code is missing from the current city's comma-separated function list in the session. Tapping an
 * entry shows a loading message, then opens ProjectUploadActivity with a media type, or
 * VoiceUploadActivity for voice.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talnotra.xumnew.R;

import java.util.Arrays;
import java.util.List;

/**
 * 快速上传页面
 */
public class UploadActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout voiceLayout = null;
	private LinearLayout imageTextLayout = null;
	private LinearLayout videoLayout = null;

	/**
	 * 跳转到信息上传页面中
	 * 
	 * @param mediaType
	 *            信息类型
	 */
	private void openProjectUpload(int mediaType) {
		// The value is sent as the project_type extra; the click handler passes 1 for image-text
		// and 3 for video.
		Intent intent = new Intent(this, ProjectUploadActivity.class);
		intent.putExtra("project_type", mediaType);
		startActivity(intent);
	}

	@Override
	protected int getTitleLayoutId() {
		return R.id.activity_upload_title;
	}

	@Override
	protected void setupLeftButton() {
	}

	@Override
	protected void setupRightButton() {
		setTitleButtonRes(false, false, -1, null);
	}

	@Override
	protected int getTitleTextId() {
		return R.string.quick_upload;
	}

	@Override
	protected void handleIntent(Intent intent) {

	}

	@Override
	protected void initViews() {

	}

	/**
	 * 语音上传
	 */
	private void openVoiceUpload() {
		Intent intent = new Intent();
		intent.setClass(UploadActivity.this, VoiceUploadActivity.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// The loading message is shown before the switch, so it appears for any click that reaches
		// here, even one whose id matches no case.
		showMessage(R.string.loading);
		switch (v.getId()) {
		case R.id.activity_upload_imagetext_layout:
			// 图文直播
			openProjectUpload(1);
			break;
		case R.id.activity_upload_voice_layout:
			// 语音直播
			openVoiceUpload();
			break;
		case R.id.activity_upload_video_layout:
			// 视频直播
			openProjectUpload(3);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload);
		initTitle();

		voiceLayout = (LinearLayout) findViewById(R.id.activity_upload_voice_layout);
		imageTextLayout = (LinearLayout) findViewById(R.id.activity_upload_imagetext_layout);
		videoLayout = (LinearLayout) findViewById(R.id.activity_upload_video_layout);

		// 根据当前城市的信息类型，来显示信息上传的类型
		String types = session.getCityFunction();
		// A null or empty list leaves all three entries visible. Token "1" keeps voice, "0" keeps
		// image-text and "2" keeps video, so "1,2" hides only image-text. Tokens are compared
		// whole and are not trimmed, so "0, 1" yields " 1", which does not match "1".
		if (types != null && types.length() > 0) {
			String type[] = types.split(",");
			List<String> typeList = Arrays.asList(type);

			if (!typeList.contains("1")) {
				voiceLayout.setVisibility(View.GONE);
			}
			if (!typeList.contains("0")) {
				imageTextLayout.setVisibility(View.GONE);
			}
			if (!typeList.contains("2")) {
				videoLayout.setVisibility(View.GONE);
			}
		}

		// Listeners are attached even to hidden layouts; a view set to GONE does not receive
		// clicks.
		voiceLayout.setOnClickListener(this);
		imageTextLayout.setOnClickListener(this);
		videoLayout.setOnClickListener(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Runs in onResume, so it repeats each time the page returns to the foreground, not only
		// on first creation.
		setLocationButton();
	}

}
