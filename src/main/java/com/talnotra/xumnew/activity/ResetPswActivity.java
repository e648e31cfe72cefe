/*
 * Takes a phone number for a password reset and reports the server's answer. onCreate builds the
 * title and binds the reset button to a listener given this activity, which can read the
 * package-visible phoneEdit. The reply comes back as a broadcast with message id 15 and is shown
 * as a short success or failure toast.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.ui.AccountEditText;
import com.talnotra.xumnew.util.ToastUtils;

public class ResetPswActivity extends BaseActivity {
	
	private Button resetButton = null;
	AccountEditText phoneEdit = null;

	@Override
	protected void initViews() {

	}

	private void initContentLayout() {
		phoneEdit = (AccountEditText) findViewById(R.id.reset_phonenum_edit);
		resetButton = (Button) findViewById(R.id.reset_psw_button);
		resetButton.setOnClickListener(new ResetPasswordSubmitListener(this));
	}

	@Override
	protected int getTitleLayoutId() {
		return R.id.activity_resetpsw_title;
	}

	@Override
	protected void setupLeftButton() {
		setReturnButton();
	}

	@Override
	protected void setupRightButton() {
		setTitleButtonRes(false, false, -1, null);
	}

	@Override
	protected int getTitleTextId() {
		return R.string.reset_pwd;
	}

	@Override
	protected void handleIntent(Intent intent) {
		if (intent != null) {
			int message = intent
					.getIntExtra("http_broadcast_message", -1);
			// A missing result extra counts as failure.
			boolean isRequestSuccess = intent.getBooleanExtra(
					"http_broadcast_result", false);
			switch (message) {
			case 15:
				if (isRequestSuccess) {
					ToastUtils.showToastRes(context,
								Toast.LENGTH_SHORT, R.string.operate_success);
					
				} else {
					ToastUtils.showToastRes(context,
								Toast.LENGTH_SHORT, R.string.operate_failed);
					
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Enabled before super.onCreate, so the base class sees the flag when it starts and the
		// reply reaches handleIntent.
		receiverEnabled = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_psw);
		initTitle();
		initContentLayout();
	}

}
