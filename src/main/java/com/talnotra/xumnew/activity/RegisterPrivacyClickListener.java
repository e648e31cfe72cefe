package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.view.View;

import com.talnotra.xumnew.R;

/**
 * Shows the loading message, then opens PrivateActivity.
 */
class RegisterPrivacyClickListener implements View.OnClickListener {

	final RegisterActivity activity;
	
	RegisterPrivacyClickListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showMessage(R.string.loading);
		Intent intent = new Intent(activity.context, PrivateActivity.class);
		activity.startActivity(intent);
	}

}
