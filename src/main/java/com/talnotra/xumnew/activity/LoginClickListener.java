/*
 * Starts a login from the entered account and password. Only the password goes through
 * validateInput; when it passes, the account is saved to the session before the login request is
 * sent.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

import com.talnotra.xumnew.R;

class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;
	
	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String password = activity.passwordEdit.getText().toString();
		String account = activity.accountEdit.getText().toString();
		if (activity.validateInput(password)) {
			activity.session.saveUserAccount(account);
			activity.showMessage(R.string.longing);
			activity.loginRequest.login(account, password, 1);
		}
	}
}
