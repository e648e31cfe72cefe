/*
 * Gives screens without a title bar the same receiver, handler and progress-dialog lifecycle as
 * BaseActivity. A subclass sets receiverEnabled before super.onCreate to get a
 * BaseNoTitleReceiver, which is registered in onResume under a permission and unregistered in
 * onPause. Broadcasts therefore reach handleIntent only between those calls. onPause also
 * dismisses any progress dialog, and onDestroy removes all pending handler callbacks.
 */
package com.talnotra.xumnew.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.talnotra.xumnew.util.ProgressDialogHelper;

public abstract class BaseNoTitleActivity extends BActivity {
	protected boolean receiverEnabled = false;
	
	private BaseNoTitleReceiver receiver;
	
	public Context context = null;
	/**
	 * 处理对象
	 */
	protected Handler handler = null;
	
	protected abstract void handleIntent(Intent intent);
	
	/**
	 * 关闭进度对话框。
	 */
	protected void cancelRequests() {
		ProgressDialogHelper.dismissProgress();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.handler = new Handler();
		this.context = this;
		// The receiver is created only if the flag is already true at this point.
		if(this.receiverEnabled){
			this.receiver = new BaseNoTitleReceiver(this);
		}
	}
	
	@Override
	public void onDestroy() {
		if (this.handler != null) {
			this.handler.removeCallbacksAndMessages(null);
		}
		
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onPause() {
		cancelRequests();
		if(this.receiverEnabled){
			this.unregisterReceiver(this.receiver);
		}
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(this.receiverEnabled){
			this.registerReceiver(this.receiver, new IntentFilter("TALNOTRA_XUMNEW://"), "com.talnotra.xumnew.permission.BROADCAST", null);
		}
	}
}
