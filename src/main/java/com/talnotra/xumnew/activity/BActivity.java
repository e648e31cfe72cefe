/*
 * Base for the app's activities. It keeps a static list of every live instance, added in onCreate
 * and removed in onDestroy, so finishAll can close them all at once. It also loads the shared
 * AppPreferences and the application object, and sends the user to the login screen when the
 * session reports logged out. When backConfirm is set, the back key opens an exit confirmation
 * dialog instead of closing the screen.
 */
package com.talnotra.xumnew.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.baidu.mobstat.StatActivity;
import com.talnotra.xumnew.MyApplication;
import com.talnotra.xumnew.R;
import com.talnotra.xumnew.util.AppPreferences;
import com.talnotra.xumnew.util.ToastUtils;

import java.util.LinkedList;
import java.util.List;

public abstract class BActivity extends StatActivity{	
	/**
	 * Held statically and shared by all subclasses. An activity stays in this list until its
	 * onDestroy runs.
	 */
	public static List activeActivities = new LinkedList();
	
	protected MyApplication app = null;
	protected AppPreferences session = null;
	
	protected boolean backConfirm = false;
	
	protected abstract void initViews();
	
	public void finishAll() {
		for (Activity act : (List<Activity>)activeActivities) {
			act.finish();
		}
	}
	
	protected void showExitConfirm() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("确定要退出编辑界面吗？");
		builder.setPositiveButton("确定", new BackDialogListener(this)).setNegativeButton("取消", null);
			
		builder.create().show();
	}
	
	/**
	 * Returns true and opens the login screen, without a message, when the session reports logged
	 * out. Otherwise it returns false and does nothing else.
	 */
	protected boolean checkLoginExpired() {
		boolean expired = false;
		
		if (this.session.isLoggedOut()) {
			onSessionExpired(false);
			expired = true;
		}
		
		return expired;
	}
	
	/**
	 * With showMsg true, every tracked activity is finished and the stored session is cleared
	 * before the toast. With false, only the login screen is started, and the current activities
	 * and session are left as they are.
	 */
	public void onSessionExpired(boolean showMsg) {
		if (showMsg) {
			finishAll();
			session.clearUserSession();
			ToastUtils.showToastRes(this, Toast.LENGTH_SHORT, R.string.account_exception);
		}
		
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.session = AppPreferences.getInstance(this);
		this.app = (MyApplication)this.getApplication();
		activeActivities.add(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		activeActivities.remove(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;

		// Returning true consumes the back key, so the activity stays open unless the dialog's
		// positive button runs BackDialogListener. The negative button only dismisses the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK && backConfirm) {
			showExitConfirm();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		
		return ret;
	}
}
