/*
 * Shows a fixed hint screen, activity_private_hint, under a title bar with a back button and no
 * extra data or network calls.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.os.Bundle;

import com.talnotra.xumnew.R;

public class PrivateActivity extends BaseActivity {

	@Override
	protected void initViews() {

	}

	@Override
	protected int getTitleLayoutId() {
		return R.id.activity_private_title;
	}

	@Override
	protected void setupLeftButton() {
		setReturnButton();

	}

	@Override
	protected void setupRightButton() {
		setTitleButtonRes(false, false, -1, null);

	}

	@Override
	protected int getTitleTextId() {
		return R.string.private_title;
	}

	@Override
	protected void handleIntent(Intent intent) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_private_hint);
		initTitle();
	}

}
