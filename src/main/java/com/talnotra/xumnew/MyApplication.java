/*
 * Acts as the process-wide holder for the map manager and the location client, reached through the
 * static getInstance(). onCreate publishes the instance first, then initializes the map manager
 * with a MapGeneralListener, which writes back permissionGranted. After that, onCreate configures
 * the location client. startLocation and stopLocation do nothing until initLocationClient has
 * created the client.
 */
package com.talnotra.xumnew;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;

public class MyApplication extends Application
{

	private static MyApplication instance = null;


	public LocationClient locationClient= null;

	public 	BMapManager mapManager =null;


	public static MyApplication getInstance() {
		return instance;
	}


	// Set by MapGeneralListener after the map key has been checked
	public boolean permissionGranted = true;


	public void initMapManager(Context applicationContext) {
		if (mapManager == null) {
			mapManager = new BMapManager(applicationContext);
		}
		// init runs on every call, even when the manager already existed; a false return only
		// shows a toast, and mapManager stays assigned.
		if (!mapManager.init(new MapGeneralListener())) {
			Toast.makeText(MyApplication.getInstance().getApplicationContext(),
					"BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
		}

	}


	public void startLocation(BDLocationListener bdLocationListener) {

		if (locationClient != null) {
			// The listener is registered before the started check, so a later caller joins an
			// already running client instead of restarting it.
			locationClient.registerLocationListener(bdLocationListener);
			if (!locationClient.isStarted()) {
				locationClient.start();
			}
		}

	}

	public void stopLocation() {
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
		}
	}


	public void initLocationClient(Context applicationContext) {
//	定位API
		locationClient = new LocationClient(applicationContext);
		//设置定位条件
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);        // 是否打开GPS
		option.setAddrType("all");        // 返回的定位结果包含地址信息
		option.setCoorType("bd09ll");    // 返回的定位结果是百度经纬度
		option.disableCache(true);        // 禁止启用缓存定位
		option.setPoiNumber(0);    // 最多返回POI个数
		option.setProdName(getString(R.string.app_name)); // 设置产品线名称
		option.setPriority(1);
		// 设置定位优先级
		locationClient.setLocOption(option);
	}


	@Override
	public void onCreate()
	{

		super.onCreate();

		// Must be assigned before initMapManager, because both the failure toast there and
		// MapGeneralListener read getInstance().
		instance = this;

		initMapManager(this);

		initLocationClient(this);

	}

}
