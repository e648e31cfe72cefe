/*
 * Tab-based home screen: four tabs that each host an activity, a push-service start, a version
 * check, location startup and a receiver for app broadcasts. onCreate prepares the application,
 * the preferences and the city DAO. initContent adds the tabs in order, registers the receiver,
 * requests the version and starts location through the application. DbService is bound in onStart
 * and unbound in onDestroy, where the receiver is also removed. Back must be pressed twice within
 * 2 seconds to exit.
 */
package com.talnotra.xumnew.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.talnotra.xumnew.MyApplication;
import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.dao.impl.CityDaoImpl;
import com.talnotra.xumnew.db.service.DbService;
import com.talnotra.xumnew.http.request.VersionRequest;
import com.talnotra.xumnew.util.AlertDialogParams;
import com.talnotra.xumnew.util.AppPreferences;
import com.talnotra.xumnew.util.DialogUtils;

/**
 * 主tab页面类
 */
public class MainActivityold extends BaseTabActivity {
	/**
	 * Set only in initContent, which is why onDestroy checks it for null before unregistering.
	 */
	HttpBroadcastReceiver actionReceiver;
	protected MyApplication app = null;
	protected AppPreferences appHelper = null;
	CityDaoImpl cityDao = null;

	private long lastBackTime = 0;

	OldLocationListener locationListener = new OldLocationListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// initContent later starts location through app, so app must be set here first.
		app = (MyApplication) getApplication();
		appHelper = AppPreferences.getInstance(this);
		cityDao = new CityDaoImpl(this);
		// Push: 以apikey的方式登录
		PushManager.startWork(getApplicationContext(),
				0,
				"YOUR_BAIDU_PUSH_API_KEY");
	}


	
	private void addSettingTab() {
		addTab(R.string.setting, R.drawable.tab_setting_stateful,
				new Intent(this, SettingActivity.class));
	}

	@Override
	public int getTabStripDrawable() {
		return R.drawable.tabel_line;
	}

	@Override
	protected int getTabColor(int tabIndex, boolean isSelected) {
		// An index below 0, an index at or beyond the tab count, or a missing tab host or widget
		// returns Color.WHITE. Every valid index returns the color_bottom_bg resource id, whatever
		// isSelected is.
		if (tabIndex < 0 || getTabHost() == null
				|| getTabHost().getTabWidget() == null
				|| tabIndex >= getTabHost().getTabWidget().getChildCount())
			return Color.WHITE;
		return R.color.color_bottom_bg;
	}

	@Override
	protected void onTabSelected(int tabIndex) {

	}

	@Override
	protected int getTabIcon(int index, boolean isSelected) {
		return -1;
	}

	private void addQuickUploadTab() {
		addTab(R.string.quick_upload, R.drawable.tab_quick_upload_stateful,
				new Intent(this, UploadActivity.class));

	}

	@Override
	protected void onTabChanged(int tabIndex) {
	}

	private void addMineTab() {
		addTab(R.string.mine, R.drawable.tab_mine_stateful, new Intent(this,
				UserActivity.class));

	}

	private void addServiceTab() {
		addTab(R.string.people_convenience,
				R.drawable.tab_people_convenience_stateful, new Intent(this,
						ServiceActivity.class));
	}

	/**
	 * Tab order follows the call order: mine, quick upload, people
	 * convenience, then setting (indices 0 to 3).
	 */
	@Override
	protected void initContent() {
		addMineTab();
		addQuickUploadTab();
		addServiceTab();
		addSettingTab();
		actionReceiver = new HttpBroadcastReceiver(MainActivityold.this);
		registerReceiver(actionReceiver, new IntentFilter("TALNOTRA_XUMNEW://"), "com.talnotra.xumnew.permission.BROADCAST", null);
		VersionRequest.getInstance(this).fetchVersion(13);
		// 开始定位
		app.startLocation(locationListener);
	}

	private void bindDbService() {
		Intent intent = new Intent(this, DbService.class);
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	private ServiceConnection serviceConnection = new BoundServiceConnection(
			this);
	Boolean serviceBound;
	DbService dbService;

	/**
	 * Only the user, upload and service tabs get a location-button refresh. Any other current
	 * activity, such as the setting tab, is left alone. The cast relies on these three being
	 * BaseActivity subclasses.
	 */
	final void refreshCurrentTab() {
		Activity currentAct = getCurrentActivity();
		if (currentAct instanceof UserActivity
				|| currentAct instanceof UploadActivity
				|| currentAct instanceof ServiceActivity) {
			((BaseActivity) currentAct).setLocationButton();
		}
	}

	@Override
	protected int getDefaultTab() {
		// Opens at index 2, the people-convenience tab in initContent's order, whenever at least
		// one tab exists. Otherwise it opens at 0.
		if (getTabHost() != null && getTabHost().getTabWidget() != null
				&& getTabHost().getTabWidget().getTabCount() > 0) {
			return 2;
		} else {
			return 0;
		}

	}

	// 过滤掉根键事件
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();// 这里的事件说明一下你们按的是那个按键

		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			if (System.currentTimeMillis() - lastBackTime > 2000) {
				Toast.makeText(this.getApplicationContext(),
						getString(R.string.press_exit), Toast.LENGTH_SHORT)
						.show();
				lastBackTime = System.currentTimeMillis();
			} else {
				this.finish();
				System.exit(0);
			}
			result = true;
		} else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}

	/**
	 * The message is new_client_version followed by version. OK passes url to
	 * UpdateDialogClickListener, while Cancel and a back-dismiss both go to the dismiss listeners.
	 */
	void showUpdateDialog(final String url, String version) {
		AlertDialogParams params = new AlertDialogParams();
		params.titleId = R.string.tips_attention;
		params.message = getString(R.string.new_client_version) + version;
		params.positiveTextId = android.R.string.ok;
		params.positiveListener = new UpdateDialogClickListener(this, url);
		params.negativeTextId = android.R.string.cancel;
		params.negativeListener = new DialogDismissClickListener(this);
		params.cancelListener = new DialogDismissCancelListener(this);
		DialogUtils.showConfirmDialog(this, params);
	}

	@Override
	protected void onDestroy() {
		// Releases the binding made in onStart before the base teardown runs.
		unbindService(serviceConnection);
		if (actionReceiver != null) {
			unregisterReceiver(actionReceiver);
		}
		super.onDestroy();
	}

	

	@Override
	public void onStart() {
		super.onStart();
		bindDbService();
	}
	

}
