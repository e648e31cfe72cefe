/*
 * Shows a loading message on the login screen and then starts ResetPswActivity as a plain
 * activity, with no result expected, unlike the register path.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.view.View;

import com.talnotra.xumnew.R;

class ResetPasswordClickListener implements View.OnClickListener {
	final LoginActivity activity;
	ResetPasswordClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showMessage(R.string.loading);
		Intent intent = new Intent(activity.context, ResetPswActivity.class);
		activity.startActivity(intent);
	}
}
