/*
 * Feedback form: FeedbackSubmitListener is attached to the submit button and receives this
 * activity. When an HTTP broadcast with message 7 arrives, the text is cleared on success and a
 * success or failure toast is shown. A touch-down that reaches the activity itself hides the soft
 * keyboard.
 */
package com.talnotra.xumnew.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.http.request.FeedbackRequest;
import com.talnotra.xumnew.util.ToastUtils;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {
  EditText feedbackEdit;
  /** 提交意见反馈的Request */
  FeedbackRequest feedbackRequester;
  /** 提交按钮 */
  private Button submitButton;

  private void initTitleLayout() {
    // The requester is obtained through getInstance with this context.
    feedbackRequester = FeedbackRequest.getInstance(context);
    feedbackEdit = (EditText) findViewById(R.id.feedback_edittext);
    submitButton = (Button) findViewById(R.id.feedback_activity_submit_button);
    submitButton.setOnClickListener(new FeedbackSubmitListener(this));
  }

  @Override
  protected int getTitleLayoutId() {
    return R.id.activity_feedback_title;
  }

  @Override
  protected void handleIntent(Intent intent) {
    if (intent != null) {
      int message = intent.getIntExtra("http_broadcast_message", -1);
      intent.getIntExtra("http_broadcast_result_status", -1);
      boolean result = intent.getBooleanExtra("http_broadcast_result", false);
      switch (message) {
      case 7:
        // The typed text is cleared only on success, so after a failure it stays in place for
        // another try.
        if (result) {
          if (feedbackEdit != null) {
            feedbackEdit.setText("");
          }
          ToastUtils.showToast(context, Toast.LENGTH_SHORT, getString(R.string.submit_success));

        } else {
          ToastUtils.showToast(context, Toast.LENGTH_SHORT, getString(R.string.submit_fail));
        }
        break;
      default:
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
    return R.string.setting_feedback;
  }

  @Override
  protected void initViews() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    receiverEnabled = true;
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feedback);// 加载布局
    initTitle();
    initTitleLayout();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    // Activity.onTouchEvent only receives touches that no view consumed, so this hides the
    // keyboard for taps outside the input. Both the focus and its window token are checked because
    // either may be null.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
    return super.onTouchEvent(event);
  }

}
