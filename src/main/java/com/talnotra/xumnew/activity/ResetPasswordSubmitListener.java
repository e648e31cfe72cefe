/*
 * Requests a password reset for the entered phone through FindPasswordRequest under code 15, or
 * shows the account tip toast when phoneEdit is not valid.
 */
package com.talnotra.xumnew.activity;

import android.view.View;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.http.request.FindPasswordRequest;
import com.talnotra.xumnew.util.ToastUtils;

class ResetPasswordSubmitListener implements View.OnClickListener {

	final ResetPswActivity activity;
	
	ResetPasswordSubmitListener(ResetPswActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.phoneEdit.isValid()) {
			activity.showMessage(R.string.reseting_pwd);
			FindPasswordRequest.getInstance(activity.context)
					.requestFindPassword(activity.phoneEdit.getText().toString(), 15);
			
		} else {
			ToastUtils.showToastRes(activity.context, Toast.LENGTH_SHORT, R.string.login_account_tip);
		}
	}
}
