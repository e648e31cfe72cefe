/*
 * Shows a loading message and then opens RegisterActivity for a result under request code 202, so
 * the answer returns to LoginActivity tagged with that code.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.view.View;

import com.talnotra.xumnew.R;

class RegisterClickListener implements View.OnClickListener {
	final LoginActivity activity;
	RegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showMessage(R.string.loading);
		Intent intent = new Intent(activity, RegisterActivity.class);
		activity.startActivityForResult(intent, 202);
	}
}
