/*
 * Home screen: a grid of module entries, five shortcut rows, a location button and a settings
 * button in the title, plus a Baidu location client started on creation. onCreate builds the city
 * DAO and calls initTitleLayout, which finds the grid, starts location, fills the static gridItems
 * list and wires the listeners. DbService is bound in each onStart and unbound in onDestroy. Back
 * must be pressed twice within 2 seconds to exit the process.
 */
package com.talnotra.xumnew.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.dao.impl.CityDaoImpl;
import com.talnotra.xumnew.db.service.DbService;
import com.talnotra.xumnew.ui.adapter.ModuleGridAdapter;
import com.talnotra.xumnew.ui.menu.MenuItemFactory;

import java.util.List;

public class MainActivity extends BaseActivity {


	/**
	 * Static, so the menu list is shared by every instance and outlives this activity.
	 * initTitleLayout replaces it each time onCreate runs.
	 */
	public static List gridItems = null;

	private ModuleGridAdapter gridAdapter = null;

	CityDaoImpl cityDao = null;

	private long lastBackTime = 0;

	private LocationClient locationClient;
	/**
	 * Created with the field, so it already exists when initLocation registers it.
	 */
	public MainLocationListener locationListener = new MainLocationListener(
			this);

	

	private GridView gridView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		cityDao = new CityDaoImpl(this);
		initTitleLayout();
		 
	}

	private void initMenuListeners() {
		LinearLayout upload = (LinearLayout) findViewById(R.id.main_myupload_layout);
		LinearLayout history = (LinearLayout) findViewById(R.id.main_myrecord_layout);
		LinearLayout signIn = (LinearLayout) findViewById(R.id.main_sign_layout);
		LinearLayout message = (LinearLayout) findViewById(R.id.main_mymessage_layout);
		LinearLayout user = (LinearLayout) findViewById(R.id.main_myinfo_layout);
		upload.setOnClickListener(new BaoliaoClickListener(this));
		history.setOnClickListener(new JiluClickListener(this));
		signIn.setOnClickListener(new SignInClickListener(this));
		message.setOnClickListener(new MessageClickListener(this));
		user.setOnClickListener(new UserInfoClickListener(this));
	}

	/**
	 * Only the first Back key-down is intercepted, because repeats are skipped. For example, Back
	 * at t=0 shows press_exit, and a second Back at t=1500 finishes and calls System.exit(0). A
	 * second Back at t=2500 only shows the toast again and restarts the window. Every other key
	 * goes to the default dispatch.
	 */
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

	@Override
	public void onDestroy() {
		// Releases the binding that onStart makes.
		unbindService(serviceConnection);
		super.onDestroy();

	}

	private void initGrid() {
		// Reads gridItems, which must already be filled; initTitleLayout calls createMenuItems
		// just before this.
		gridAdapter = new ModuleGridAdapter(context, gridItems);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new MenuItemClickListener(this));
	}

	/**
	 * Turns on GPS, asks for bd09ll coordinates with full address data, disables the cache and
	 * sets priority 1. The client starts at once, and its results go to locationListener.
	 */
	private void initLocation() {
		// 设置定位参数
		locationClient = new LocationClient(this); // 声明LocationClient类
		locationClient.registerLocationListener(locationListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setAddrType("all");
		locationClient.setLocOption(option);
		option.setProdName("xcmanew"); // 设置产品线名称
		option.disableCache(true);
		option.setPriority(1);
		locationClient.start(); // 开始定位
	}

	@Override
	protected void setupLeftButton() {
		setLocationButton();

	}

	@Override
	protected void setupRightButton() {
		setTitleImage(false, true,
				R.drawable.btn_setting_state, new SettingClickListener(this));

	}

	DbService dbService;
	Boolean bound;


	private ServiceConnection serviceConnection = new MainServiceConnection(this);
	
	/**
	 * Does nothing when no client exists or it is not running, so a call before initLocation or a
	 * second call is allowed.
	 */
	public void stopLocation() {
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
		}
	}

	final void reloadData() {
		setLocationButton();
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected int getTitleLayoutId() {
		return R.id.activity_main_title;
	}

	@Override
	protected int getTitleTextId() {
		return R.string.app_name;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 201 with RESULT_OK refreshes the location button. Other codes and results
		// are ignored.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 201:
				setLocationButton();
				break;

			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void handleIntent(Intent intent) {
	}

	private void bindDbService() {
		Intent intent = new Intent(this, DbService.class);
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onStart() {
		super.onStart();
		bindDbService();
	}

	protected void initTitleLayout() {
		initTitle();
		// Order matters: gridView must be found and gridItems created before initGrid sets the
		// adapter on them.
		gridView = (GridView) findViewById(R.id.gridview);
		initLocation();
		gridItems = MenuItemFactory.createMenuItems();
		initGrid();
		initMenuListeners();
	}

}
