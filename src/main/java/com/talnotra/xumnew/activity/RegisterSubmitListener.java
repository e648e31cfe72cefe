/*
 * Copies the four trimmed form fields into RegisterActivity and sends the registration under code
 * 3, but only when checkInput accepts them.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

import com.talnotra.xumnew.R;

class RegisterSubmitListener implements View.OnClickListener {

	final RegisterActivity activity;
	
	RegisterSubmitListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The values are stored even when checkInput then rejects them; trimming turns " 123 "
		// into "123".
		activity.phoneNumber = activity.accountEdit.getText().toString().trim();
		activity.password = activity.passwordEdit.getText().toString().trim();
		activity.confirmPassword = activity.confirmPasswordEdit.getText().toString().trim();
		activity.authCode = activity.authCodeEdit.getText().toString().trim();
		
		if (activity.checkInput()) {
			activity.showMessageWithFlag(R.string.loading, true);
			activity.registerRequest.register(activity.phoneNumber, activity.password,
						activity.authCode, 3);
		}
	}

}
