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
		String psw = activity.passwordEdit.getText().toString();
		String act = activity.accountEdit.getText().toString();
		// Only the password is checked. The account is stored in session before the login request
		// is sent with the constant 1.
		if (activity.validateInput(psw)) {
			activity.session.saveUserAccount(act);
			activity.showMessage(R.string.longing);
			activity.loginRequest.login(act, psw, 1);
		}
	}
}
