/*
 * Shows the countdown on the get-code button. A positive what value is appended in brackets, so 59
 * gives "label(59)"; 0 or less restores the plain label, re-enables the button and cancels the
 * timer.
 */
package com.talnotra.xumnew.activity;

import android.os.Handler;
import android.os.Message;

import com.talnotra.xumnew.R;

class RegisterCountdownHandler extends Handler {
	
	final RegisterActivity activity;
	
	RegisterCountdownHandler(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what > 0) {
			activity.getCodeButton.setText(activity.getString(R.string.get_auth_code) + "(" + msg.what + ")");
		} else {
			activity.getCodeButton.setText(activity.getString(R.string.get_auth_code));
			activity.getCodeButton.setEnabled(true);
			activity.timer.cancel();
		}
	}
}
