/*
 * validateAccount trims the text, and it accepts an empty field only when mCanNull is set. On
 * rejection it sets the error as a side effect, and the three is-methods just delegate to it.
 */
package com.talnotra.xumnew.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.EditText;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.util.ViewUtils;

/**
 * 账号(手机号)输入框：校验 11 位手机号，不合法时在输入框上显示错误提示。
 */
public class AccountEditText extends EditText {

	/** 为 true 时允许不填 */
	private boolean mCanNull = false;

	public AccountEditText(Context context) {
		super(context);
	}

	public AccountEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setmCanNull(boolean canNull) {
		mCanNull = canNull;
	}

	public boolean validateAccount() {
		String account = getText().toString().trim();
		// Example: 13800000000 passes, while 1380000 fails on length; surrounding spaces are
		// trimmed before the check.
		if ((mCanNull && account.length() == 0) || account.matches("1\\d{10}")) {
			return true;
		}
		ViewUtils.showErrorText(this, Color.RED, getContext().getString(R.string.login_account_tip));
		return false;
	}

	public boolean isValidAccount() {
		return validateAccount();
	}

	/**
	 * isValidAccount, isValid and isInputValid behave identically, so each one shows the error
	 * when the input fails.
	 */
	public boolean isValid() {
		return validateAccount();
	}

	public boolean isInputValid() {
		return validateAccount();
	}
}
