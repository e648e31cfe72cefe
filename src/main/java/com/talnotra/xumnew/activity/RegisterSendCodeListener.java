/*
 * On a valid number it disables this button, starts a countdown and requests a code under code 5;
 * an invalid number is ignored.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

import java.util.Timer;

/** 获取验证码按钮监听器 */
class RegisterSendCodeListener implements View.OnClickListener {
	
	final RegisterActivity activity; 
	
	RegisterSendCodeListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.accountEdit.isValid()) {
			activity.getCodeButton.setEnabled(false);
			activity.timer = new Timer();
			// The first tick comes after a 1000 ms wait, then one every 1000 ms.
			activity.timer.schedule(new RegisterCountdownTask(this), 1000, 1000);
			activity.phoneNumber = activity.accountEdit.getText().toString().trim();
			activity.codeRequest.requestCode(activity.phoneNumber, 5);
			
		}
	}
}
