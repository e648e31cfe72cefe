/*
 * Collects the registration form, checks it locally and reacts to the server replies for
 * registration and verification-code requests. onCreate builds the title, then initFormViews binds
 * the views, request singletons, DAO and the send-code and submit listeners, and the countdown
 * handler is created last. Those listeners receive this activity and work on its package-visible
 * fields. checkInput validates password, confirmPassword and authCode and replaces password with
 * its MD5 hash. Replies arrive later as broadcast intents in handleIntent; a good registration
 * saves the user to the session and the database, then closes with RESULT_OK.
 */
package com.talnotra.xumnew.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.dao.impl.UserDao;
import com.talnotra.xumnew.db.model.UserModel;
import com.talnotra.xumnew.http.parser.RegisterParser;
import com.talnotra.xumnew.http.request.GetCodeRequest;
import com.talnotra.xumnew.http.request.RegisterRequest;
import com.talnotra.xumnew.ui.AccountEditText;
import com.talnotra.xumnew.util.DialogUtils;
import com.talnotra.xumnew.util.Md5Util;
import com.talnotra.xumnew.util.ToastUtils;

import java.util.Timer;

public class RegisterActivity extends BaseActivity {

	private UserDao userDao = null;
	/**
	 * Fields without the private modifier are visible to the listener and handler classes of this
	 * package that are given this activity.
	 */
	Button getCodeButton = null;
	Timer timer = null;
	Handler countdownHandler = null;
	private Button nextButton = null;
	AccountEditText accountEdit = null;
	EditText passwordEdit = null;
	EditText confirmPasswordEdit = null;
	EditText authCodeEdit = null;
	private TextView privateText = null;
	String password = null;
	String confirmPassword = null;
	String authCode = null;
	String phoneNumber;
	
	RegisterRequest registerRequest = null;
	GetCodeRequest codeRequest = null;
	
	@Override
	protected void initViews() {

	}

	private void initCountdownHandler() {
		countdownHandler = new RegisterCountdownHandler(this);
	}
	
	/**
	 * Must run after setContentView, because every findViewById here looks in the inflated
	 * register layout.
	 */
	private void initFormViews() {
		registerRequest = RegisterRequest.getInstance(context);
		userDao = new UserDao(context);
		codeRequest = GetCodeRequest.getInstance(context);
		accountEdit = (AccountEditText) findViewById(R.id.register_account_edittext);
        passwordEdit = (EditText) findViewById(R.id.register_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.register_confrim_psw);
        authCodeEdit = (EditText) findViewById(R.id.register_auth_code);
        getCodeButton = (Button) findViewById(R.id.register_getCode_btn);
        privateText = (TextView) findViewById(R.id.register_private_text);
        // The privacy title is wrapped in a URLSpan holding the private_url string and its links
        // are made clickable; the click listener also receives this activity.
        Spannable spannableStr = new SpannableString(getString(R.string.private_title));
        if (spannableStr != null) {
        	spannableStr.setSpan(new URLSpan(getString(R.string.private_url)), 0, privateText.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        	privateText.setText(spannableStr);
        	privateText.setLinksClickable(true);
        	privateText.setOnClickListener(new RegisterPrivacyClickListener(RegisterActivity.this));
        	getCodeButton.setOnClickListener(new RegisterSendCodeListener(this));
        	nextButton = (Button) findViewById(R.id.register_next_button);
        	nextButton.setOnClickListener(new RegisterSubmitListener(this));
        }
		
	}
	
	// Checks the values already collected from the form; on success password holds its MD5 hash
	final boolean checkInput() {
		String passwordHash = null;
		boolean isInputedCorrect = false;
		// Checks run in a fixed order and stop at the first failure, moving focus to the field
		// that needs correcting.
		if (!accountEdit.isValidAccount()) {
			accountEdit.requestFocus();
			return false;
		}

		if (password == null || "".equals(password)) {
			DialogUtils.showMessage(context, R.string.login_password_tip);
			passwordEdit.requestFocus();
			return false;
		}
		
		  if ((confirmPassword == null) || ("".equals(confirmPassword))) {
			  DialogUtils.showMessage(context, R.string.login_password_tip);
			  confirmPasswordEdit.requestFocus();
			  return false;
		  }
		  
		  // A mismatch shows a message but leaves focus where it was, unlike the empty-field
		  // checks.
		  if (!password.equals(confirmPassword)) {
			  DialogUtils.showMessage(context, R.string.different_psw);
			  return false;
		  }
		  
		  if ((authCode == null) || ("".equals(authCode))) {
			  DialogUtils.showMessage(context, R.string.code_error);
			  authCodeEdit.requestFocus();
			  return false;
		  }
		  
		  passwordHash = Md5Util.md5(password);
		  if (passwordHash != null) {
			  // Overwriting password means a repeated call fails: on the next run password is the
			  // hash while confirmPassword is still plain text, so the mismatch check shows
			  // different_psw. A null hash leaves password unchanged and reports
			  // password_md5_tips.
			  password = passwordHash;
			  isInputedCorrect = true;
		  } else {
			  DialogUtils.showMessage(context, R.string.password_md5_tips);
			  return false;
		  }
		  return isInputedCorrect;
		
	}

	@Override
	protected int getTitleLayoutId() {
		return R.id.activity_register_title;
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
		return R.string.register;
	}

	@Override
	protected void handleIntent(Intent intent) {
		// Missing extras fall back to -1, false or null, so a broadcast without a status takes the
		// same path as status -1.
		if (intent != null) {
			int message = intent
					.getIntExtra("http_broadcast_message", -1);
			int status = intent.getIntExtra(
					"http_broadcast_result_status", -1);
			boolean isRequestSuccess = intent.getBooleanExtra(
					"http_broadcast_result", false);
			String errorMessage = intent
					.getStringExtra("http_broadcast_result_message");
			// Message 3 is the registration reply and 5 the verification-code reply; any other id
			// is ignored.
			switch (message) {
			case 3:
				if(status==0){
					String response = intent.getStringExtra("http_broadcast_success_response");
					UserModel userModel = RegisterParser.getInstance().parse(response);
					// The parsed user counts only when it exists and has a positive id, so a
					// status-0 reply whose id is 0 still shows register_fail.
					if (userModel != null && userModel.getUserId() > 0) {
						ToastUtils.showToastRes(context,
								Toast.LENGTH_LONG, R.string.register_success);
						// The user is stored in the session and then in the local database before
						// RESULT_OK is set and the screen closes.
						session.saveUserAccount(userModel.getAccount());
						session.saveUser(userModel.getUserId(),
								userModel.getPassword(),
								userModel.getNickname());
						userDao.save(userModel);
						setResult(Activity.RESULT_OK);
						finish();
					} else {
						ToastUtils.showToastRes(context,
								Toast.LENGTH_LONG, R.string.register_fail);
					}
				}else{
					// Status -1 prefers the server's own message and falls back to register_fail;
					// -2 shows account_repeat; any other non-zero status shows nothing.
					if(-1==status){
						if(errorMessage!=null){
							ToastUtils.showToast(context, Toast.LENGTH_LONG, errorMessage);
						}else{
							ToastUtils.showToastRes(context, Toast.LENGTH_LONG, R.string.register_fail);
						}
						
					}else if(-2==status){
						ToastUtils.showToastRes(context,
								Toast.LENGTH_LONG, R.string.account_repeat);
						
					}
					
				}
				break;
			case 5:
				if (isRequestSuccess) {
					ToastUtils.showToastRes(context,
								Toast.LENGTH_LONG, R.string.get_code_success);
					
				} else {
					ToastUtils.showToastRes(context, Toast.LENGTH_LONG,
								R.string.get_code_fail);
					
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the base class already sees it enabled when it starts,
		// letting the replies reach handleIntent.
		receiverEnabled = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initTitle();
		initFormViews();
		initCountdownHandler();
	}

}
