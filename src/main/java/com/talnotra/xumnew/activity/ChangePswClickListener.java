/*
 * Reads the three password fields, trims them onto the activity and sends a change-password
 * request only when the activity's validation passes.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.http.request.ChangePasswordRequest;

class ChangePswClickListener implements View.OnClickListener {
	final ChangePswActivity activity;

	ChangePswClickListener(ChangePswActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		// All three fields are set on the activity before validateInput runs, so leading and
		// trailing spaces never reach the request.
		activity.oldPassword = activity.oldPasswordEdit.getText().toString()
				.trim();
		activity.newPassword = activity.newPasswordEdit.getText().toString()
				.trim();
		activity.confirmPassword = activity.confirmPasswordEdit.getText()
				.toString().trim();
		if (activity.validateInput()) {
			activity.showMessage(R.string.changing_pwd);
			// Runs only after the progress message is shown; the third argument 14 is passed
			// through unchanged.
			ChangePasswordRequest.getInstance(activity.context)
					.changePassword(activity.oldPassword,
							activity.newPassword,
							14);
		}
	}
}
