/*
 * Personal page offering two entries, personal information and the user's upload records, each
 * handled by its own listener class. onCreate sets the layout, builds the title and then wires
 * both entries. onResume calls setLocationButton each time the page comes back to the foreground.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.talnotra.xumnew.R;

/**
 * 个人页面
 */
public class UserActivity extends BaseActivity {

	private LinearLayout informationLayout;
	private LinearLayout recordLayout;

	@Override
	protected int getTitleLayoutId() {
		return R.id.activity_user_title;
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
		return R.string.mine;
	}

	@Override
	protected void handleIntent(Intent intent) {
	}

	@Override
	protected void initViews() {
	}

	/**
	 * 设置个人信息和个人上传记录的入口
	 */
	private void initContentLayout() {

		informationLayout = (LinearLayout) findViewById(R.id.user_information_layout);
		// The listener is given this activity and is set right after the view is found; a missing
		// view id would fail here.
		informationLayout.setOnClickListener(new UserOpenDetailListener(UserActivity.this));
		recordLayout = (LinearLayout) findViewById(R.id.user_record_layout);
		recordLayout.setOnClickListener(new UserOpenRecordListener(UserActivity.this));
	}


	/**
	 * The layout must be set before initContentLayout, because findViewById returns null until
	 * content exists.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
		
		initTitle();
		
		initContentLayout();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Runs on every resume, not only after creation.
		setLocationButton();
	}

}
