/*
 * Shows the sign-in form, checks the account and password, and sends a login request whose outcome
 * comes back later as a broadcast handled in handleIntent. onCreate looks up the views and then
 * calls initTitleLayout, which prefills the last saved account, creates the request and DAO
 * objects, and wires the login button and the password-recovery link. A successful reply stores
 * the parsed user in both the session and the database, then moves on to LoginingActivity. Each
 * failure status maps to its own toast.
 */
package com.talnotra.xumnew.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.dao.impl.UserDao;
import com.talnotra.xumnew.db.model.UserModel;
import com.talnotra.xumnew.http.parser.RegisterParser;
import com.talnotra.xumnew.http.request.LoginRequest;
import com.talnotra.xumnew.ui.AccountEditText;
import com.talnotra.xumnew.util.ToastUtils;

public class LoginActivity extends BaseActivity {
	/**
	 * Time of the last accepted login click, in milliseconds. It starts at 0, so the first click
	 * always passes the 300 ms check.
	 */
	private long lastClickTime = 0;
	private Button loginButton;
	AccountEditText accountEdit;
	EditText passwordEdit;
	private TextView forgetPwdText;
	LoginRequest loginRequest;
	private UserDao userDao;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The login result is handled in handleIntent, so this flag is raised before
		// super.onCreate runs the base setup.
		receiverEnabled = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		loginButton = (Button) findViewById(R.id.login_activity_login_button);
		accountEdit = (AccountEditText) findViewById(R.id.login_activity_account_edit);
		passwordEdit = (EditText) findViewById(R.id.login_activity_password_edit);
		forgetPwdText = (TextView) findViewById(R.id.login_activity_forgetpwd_text);
		// initTitleLayout writes to accountEdit and forgetPwdText and attaches a listener to
		// loginButton, so the lookups above must come first.
		initTitleLayout();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Hides the soft keyboard when a touch-down reaches the activity itself. The focus and
		// window-token checks keep a null token from being passed.
		InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
		if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Returns true only when accountEdit accepts the account and the password is non-empty. The
	 * account check runs first, so an invalid account never shows the password toast. For example,
	 * a valid account with "" shows login_password_tip and returns false.
	 */
	boolean validateInput(String password) {
		boolean isInputValid = false;
		if (accountEdit.validateAccount()) {
			if (password == null || password.length() <= 0) {
				ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.login_password_tip);
			} else {
				isInputValid = true;
			}
		}
		return isInputValid;
	}

	/**
	 * Reads both fields, validates them and starts the login. The account is saved to the session
	 * before the request is sent, so it is kept even if the login then fails.
	 */
	class LoginClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			long currentClickTime = System.currentTimeMillis();
			// 防止快速双击操作
			if (currentClickTime - lastClickTime >= 300) {
				lastClickTime = currentClickTime;
				String accountValue = null;
				if (accountEdit != null) {
					accountValue = accountEdit.getText().toString();
				}

				String passwordValue = null;
				if (passwordEdit != null) {
					passwordValue = passwordEdit.getText().toString();
				}

				boolean inputValid = validateInput(passwordValue);
				if (inputValid) {
					session.saveUserAccount(accountValue);
					loginRequest.login(accountValue, passwordValue, 1);
				}
			}
		}
	}

	@Override
	protected int getTitleLayoutId() {
		return R.id.activity_login_title;
	}

	@Override
	protected int getTitleTextId() {
		return R.string.login;
	}

	
    @Override
    protected void setupLeftButton() {
    	setReturnButton();    
    }

    @Override
    protected void setupRightButton() {
    	setTitleButtonRes(false, true, R.string.register,new RegisterClickListener(this));    
    }
    
    
	private void initTitleLayout() {
		initTitle();
		// Prefills the account field only when the session holds a non-empty account, such as one
		// stored by an earlier login click.
		if (session.getUserAccount() != null && session.getUserAccount().length() > 0) {
			accountEdit.setText(session.getUserAccount());
		}
		// The click listener and handleIntent both use loginRequest and userDao, so both are set
		// up before the login button gets its listener.
		loginRequest = LoginRequest.getInstance(context);
		this.userDao = new UserDao(context);
		this.loginButton.setOnClickListener(new LoginClickListener());

		Spannable sp = new SpannableString(getString(R.string.forget_pwd));
		if(sp!=null){
			String url = getString(R.string.private_url);
			// Wraps the forget_pwd text in a URLSpan for the private_url resource. The end index
			// is taken from the text the view holds before setText below replaces it.
			sp.setSpan(new URLSpan(url), 0, this.forgetPwdText.getText().length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			this.forgetPwdText.setText(sp);
			this.forgetPwdText.setLinksClickable(true);
			//密码找回
			this.forgetPwdText.setOnClickListener(new ResetPasswordClickListener(this));
		}
		
	}

	/**
	 * Finishes this screen after starting LoginingActivity, so Back does not return to the login
	 * form.
	 */
	private void gotoLogining() {
		Intent i = new Intent(context, LoginingActivity.class);
		startActivity(i);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		// Handles only RESULT_OK results. Request code 202 closes this screen.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 202:
				finish();
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void handleIntent(Intent intent) {
		if (intent != null) {
			int message = intent.getIntExtra(
					"http_broadcast_message", -1);
			int status = intent.getIntExtra(
					"http_broadcast_result_status", -1);
			UserModel user = null;
			switch (message) {
			case 1:
				if (status == 0) {
					String responseString = intent
							.getStringExtra("http_broadcast_success_response");
					user = RegisterParser.getInstance().parse(responseString);
					// A reply that parses to a userId of 0 or less counts as a failed login, the
					// same as a null parse.
					if (user != null && user.getUserId() > 0) {
						// The session and the database are written before gotoLogining finishes
						// this screen.
						session.saveUser(user.getUserId(), user.getPassword(),
								user.getNickname());
						userDao.save(user);
						gotoLogining();
					} else {
						ToastUtils.showToastRes(this,
								Toast.LENGTH_LONG, R.string.login_false);
					}
				} else {
					if (status == -102) {
						ToastUtils.showToastRes(this,Toast.LENGTH_LONG,
								R.string.login_password_failed);
					} else if (status == -101) {
						ToastUtils.showToastRes(this,Toast.LENGTH_LONG,
								R.string.login_account_not_exist);
					} else {
						ToastUtils.showToastRes(this,Toast.LENGTH_LONG,
								R.string.login_false);
					}

				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void initViews() {
		
	}

}
