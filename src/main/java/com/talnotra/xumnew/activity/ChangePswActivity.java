/*
 * Collects the old, new and confirmation passwords from a form, checks them, swaps the old and new
 * values for their MD5 digests and then reacts to the HTTP result broadcast that carries message
 * code 14. initForm attaches a ChangePswClickListener to the submit button and hands it this
 * activity. validateInput reads the String fields rather than the EditText views, so those fields
 * must be filled before it is called. On a successful result, every activity is finished, the user
 * session is cleared and LoginActivity is started. On failure, the server's own message is shown
 * if one can be parsed.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.http.parser.ResponseParser;
import com.talnotra.xumnew.util.DialogUtils;
import com.talnotra.xumnew.util.Md5Util;
import com.talnotra.xumnew.util.ToastUtils;

/**
 * 修改密码
 */
public class ChangePswActivity extends BaseActivity {
  private Button submitButton;
  EditText oldPasswordEdit;
  EditText newPasswordEdit;
  EditText confirmPasswordEdit;
  /**
   * These hold the typed text until validateInput succeeds; after that, oldPassword and
   * newPassword hold MD5 digests, while confirmPassword keeps the plain text.
   */
  String oldPassword;
  String newPassword;
  String confirmPassword;

  private void initForm() {
    oldPasswordEdit = (EditText) findViewById(R.id.change_oldpassword_edit);
    newPasswordEdit = (EditText) findViewById(R.id.change_newpassword_edit);
    confirmPasswordEdit = (EditText) findViewById(R.id.changepsw_confrim_psw);
    submitButton = (Button) findViewById(R.id.change_psw_button);
    submitButton.setOnClickListener(new ChangePswClickListener(this));
  }

  /**
   * 表单验证
   */
  final boolean validateInput() {
    // Every early return leaves this false; only two non-null digests set it to true.
    boolean valid = false;
    // Null and empty are treated alike: each missing field shows the same login_password_tip
    // message and moves focus to that field, checking old, then new, then confirm.
    if (oldPassword == null || "".equals(oldPassword)) {
      DialogUtils.showMessage(context, R.string.login_password_tip);
      oldPasswordEdit.requestFocus();
      return valid;
    }
    if (newPassword == null || "".equals(newPassword)) {
      DialogUtils.showMessage(context, R.string.login_password_tip);
      newPasswordEdit.requestFocus();
      return valid;
    }
    if (confirmPassword == null || "".equals(confirmPassword)) {
      DialogUtils.showMessage(context, R.string.login_password_tip);
      confirmPasswordEdit.requestFocus();
      return valid;
    }
    // The match is checked on the plain text before hashing; a mismatch shows different_psw but
    // leaves focus where it was.
    if (!newPassword.equals(confirmPassword)) {
      DialogUtils.showMessage(context, R.string.different_psw);
      return valid;
    }
    // 密码进行MD5加密
    String oldPasswordMd5 = Md5Util.md5(oldPassword);
    // A null digest leaves oldPassword as typed, and the method reports password_md5_tips and
    // returns false.
    if (oldPasswordMd5 != null) {
      oldPassword = oldPasswordMd5;
      String newPasswordMd5 = Md5Util.md5(newPassword);
      if (newPasswordMd5 != null) {
        newPassword = newPasswordMd5;
        valid = true;
      } else {
        DialogUtils.showMessage(context, R.string.password_md5_tips);
      }
    } else {
      DialogUtils.showMessage(context, R.string.password_md5_tips);
    }
    return valid;
  }

  @Override
  protected int getTitleLayoutId() {
    return R.id.activity_changepsw_title;
  }

  @Override
  protected void handleIntent(Intent intent) {
    if (intent != null) {
      // A missing message extra yields -1, which matches no case, and a missing result extra
      // counts as failure.
      int message = intent.getIntExtra("http_broadcast_message", -1);
      boolean result = intent.getBooleanExtra("http_broadcast_result", false);
      switch (message) {
      case 14:
        // The response body is only used on the failure path, to pull out the server's message.
        String response = intent.getStringExtra("http_broadcast_success_response");
        // 修改密码成功
        if (result) {
          // 操作成功
          ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.update_success);
          // finishAll runs first, and returnToLogin then clears the session and opens
          // LoginActivity.
          finishAll();
          returnToLogin();

        } else {
          // A null or empty parsed message falls back to the generic update_failed text.
          String failMessage = ResponseParser.parseMessage(response);
          if (failMessage != null && failMessage.length() > 0) {
            ToastUtils.showToast(context, Toast.LENGTH_SHORT, failMessage);
          } else {
            // 操作失败
            ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.update_failed);
          }
        }
        break;
      }
    }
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
    return R.string.change_psw;
  }

  @Override
  protected void initViews() {
  }

  /**
   * The session is cleared before LoginActivity starts, so the login screen opens with no stored
   * user.
   */
  public void returnToLogin() {
    session.clearUserSession();
    Intent intent = new Intent(context, LoginActivity.class);
    startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The flag is set before super.onCreate, so it is already true while the base class is being
    // created.
    receiverEnabled = true;
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_psw);
    initTitle();
    initForm();
  }
}
