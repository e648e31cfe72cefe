/*
 * Settings screen that routes each tapped row to another activity or to a confirmation dialog, and
 * runs a version check. onCreate must find every view before bindListeners, which makes this
 * activity the click handler for all of them. Tapping check-update sends VersionRequest with id
 * 13; the reply comes back to handleIntent, which either offers the download through
 * showUpdateDialog or reports that the version is current. The dialogs are built as
 * AlertDialogParams, each button getting its own listener object bound to this activity, and shown
 * by DialogUtils.showConfirmDialog.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.http.parser.VersionParser;
import com.talnotra.xumnew.http.request.VersionRequest;
import com.talnotra.xumnew.util.AlertDialogParams;
import com.talnotra.xumnew.util.DialogUtils;
import com.talnotra.xumnew.util.ToastUtils;

public class SettingActivity extends BaseActivity implements
		View.OnClickListener {
	private Button exitButton = null;
	private LinearLayout aboutLayout = null;
	private LinearLayout clearLayout = null;
	private LinearLayout messageLayout = null;
	private LinearLayout checkUpdateLayout = null;
	private LinearLayout feedbackLayout = null;
	private LinearLayout changePswLayout = null;
	
	@Override
	protected void initViews() {

	}
	
	private void showUpdateDialog(String path, String version) {
        StringBuilder sb = new StringBuilder();
        // The message is the new_client_version text followed by the version; a null version is
        // appended as the text null.
        sb.append(getString(R.string.new_client_version)).append(version);
        AlertDialogParams params = new AlertDialogParams();
        params.titleId = R.string.tips_attention;
        params.message= sb.toString();
        params.positiveTextId = android.R.string.ok;
        // The download path travels only inside the positive listener, which receives it along
        // with this activity.
        params.positiveListener = new SettingOpenFileListener(SettingActivity.this, path);
        params.negativeTextId = android.R.string.cancel;
        params.negativeListener = new SettingDismissDialogListener(
        		SettingActivity.this);
        params.cancelListener = new SettingCancelDialogListener(SettingActivity.this);
        com.talnotra.xumnew.util.DialogUtils.showConfirmDialog(SettingActivity.this, params);
    }

	private void bindListeners() {
		// Every view must already be assigned, so this has to run after the findViewById calls in
		// onCreate.
		exitButton.setOnClickListener(SettingActivity.this);
		aboutLayout.setOnClickListener(SettingActivity.this);
		clearLayout.setOnClickListener(SettingActivity.this);
		checkUpdateLayout.setOnClickListener(SettingActivity.this);
		feedbackLayout.setOnClickListener(SettingActivity.this);
		changePswLayout.setOnClickListener(SettingActivity.this);
		messageLayout.setOnClickListener(this);
	}
	
	private void showLogoutDialog() {
		AlertDialogParams params = new AlertDialogParams();
        params.titleId = R.string.logout;
        params.messageId = R.string.logout_tips;
        params.positiveTextId = android.R.string.ok;
        // The logout dialog uses the listeners named here for its two buttons and its cancel
        // action; what each does lives in those classes.
        params.positiveListener = new SettingClearCacheConfirmListener(SettingActivity.this);
        params.negativeTextId = android.R.string.cancel;
        params.negativeListener = new SettingClearCacheCancelListener(SettingActivity.this);
        params.cancelListener = new SettingCancelListener(SettingActivity.this);
        DialogUtils.showConfirmDialog(SettingActivity.this, params);
    }
	@Override
	protected int getTitleLayoutId() {
		return R.id.activity_setting_title;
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
		return R.string.setting;
	}

	@Override
	protected void handleIntent(Intent intent) {
		if (intent != null) {
			// Only message 13, the version-check reply, is handled; any other id, including a
			// missing one read as -1, does nothing.
			int messageType = intent
					.getIntExtra("http_broadcast_message", -1);
			switch (messageType) {
			case 13: {
				String response = intent
						.getStringExtra("http_broadcast_success_response");
				String path = VersionParser.getInstance().getDownloadPath(response);
				String version = VersionParser.getInstance().getVersionName(response);
				// A non-empty download path means an update is offered; a null or empty one shows
				// version_new_tips instead.
				if ((path != null) && (path.length()>0))
					showUpdateDialog(path, version);
				else {
					ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.version_new_tips);
				}
			}
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Enabled before super.onCreate so the base class sees the flag when it starts, which lets
		// the version reply reach handleIntent.
		receiverEnabled = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initTitle();
		exitButton = (Button) findViewById(R.id.setting_activity_exit_button);
		aboutLayout = (LinearLayout) findViewById(R.id.setting_activity_about);
		clearLayout = (LinearLayout) findViewById(R.id.setting_activity_clear);
		messageLayout = (LinearLayout) findViewById(R.id.setting_message);
		checkUpdateLayout = (LinearLayout) findViewById(R.id.setting_activity_check_update);
		feedbackLayout = (LinearLayout) findViewById(R.id.setting_activity_feedback);
		changePswLayout = (LinearLayout) findViewById(R.id.setting_activity_change_psw);
		bindListeners();
	}

	protected void showClearCacheDialog() {
		AlertDialogParams params = new AlertDialogParams();
		if (params != null) {
			params.titleId = R.string.tips_attention;
			params.messageId = R.string.clear_cache_tip;
			params.positiveTextId = android.R.string.ok;
			params.positiveListener = new SettingClearCacheListener(SettingActivity.this);
			params.negativeTextId = android.R.string.cancel;
			params.negativeListener = new SettingCloseDialogListener(SettingActivity.this);
			params.cancelListener = new SettingDismissListener(SettingActivity.this);
			DialogUtils.showConfirmDialog(SettingActivity.this, params);
		}
	}

	@Override
	public void onClick(View v) {
		// Routing is by the clicked view's id, matching the seven views wired in bindListeners;
		// unknown ids do nothing.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.setting_activity_about:
			intent = new Intent(context, AboutActivity.class);
			startActivity(intent);
			break;
		case R.id.setting_activity_clear:
			showClearCacheDialog();
			break;
		case R.id.setting_activity_change_psw:
			intent = new Intent();
			intent.setClass(context, ChangePswActivity.class);
			startActivity(intent);
			break;
		case R.id.setting_message:
			intent = new Intent();
			intent.setClass(context, MessageActivity.class);
			startActivity(intent);
			break;
		case R.id.setting_activity_check_update:
			// The loading message is shown before the request, and the 13 passed to fetchVersion
			// is the message id that handleIntent waits for.
			showMessage(R.string.version_update_loading);
			VersionRequest.getInstance(context)
					.fetchVersion(13);
			break;
		case R.id.setting_activity_feedback:
			startActivity(new Intent(context, FeedbackActivity.class));
			break;
		case R.id.setting_activity_exit_button:
			showLogoutDialog();
			break;
		default:
			break;
		}

	}
}
