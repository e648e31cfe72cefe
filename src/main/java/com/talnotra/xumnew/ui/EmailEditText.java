/*
 * isInputValid trims the text and accepts it when empty or when it matches Patterns.EMAIL_ADDRESS.
 * Unlike the account field, it sets no error on the view.
 */
package com.talnotra.xumnew.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Patterns;
import android.widget.EditText;

/**
 * 邮箱输入框：可不填，填写时须为邮箱地址。
 */
public class EmailEditText extends EditText {

	public EmailEditText(Context context) {
		super(context);
	}

	public EmailEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isInputValid() {
		String email = getText().toString().trim();
		return email.length() == 0 || Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
