/*
 * Answers connectivity questions through ConnectivityManager and can restart Wi-Fi through
 * WifiManager; resetWifiIfConnected chains the two and restarts only when the active network is
 * Wi-Fi.
 */
package com.talnotra.xumnew.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class NetworkUtil {

	/*
	 * 判断网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		
		// context must not be null; a missing service and the lack of an active network both give
		// false.
		ConnectivityManager cmgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		if (cmgr == null) {
			return false;
		}
		
		NetworkInfo info = cmgr.getActiveNetworkInfo();
		if ((info != null) && info.isAvailable()) {
			return true;
		}
		
		return false;
	}
	
	/*
	 * 判断网络链接方式是否是WIFI
	 */
	public static boolean isWifiConnected(Context appContext) {
		
		ConnectivityManager connectivityManager =  (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		}
		
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info == null) {
			return false;
		}
		
		if ((info != null) && (!info.isAvailable())) {
			return false;
		}
		
		String typeName = info.getTypeName();
		
		// Compares the type name exactly with "WIFI", so mobile and any other type return false.
		if(typeName != null && typeName.equals("WIFI")){
			return true;
		}
		
		return false;
	}
	
	/*
	 * 重新打开关闭WIFI
	 */
	public static boolean resetWifi(Context appContext) {
		
		// A null context, or no Wi-Fi service, returns false without touching the radio.
		if (appContext == null) {
			return false;
		}
		
		// Wi-Fi is disabled, then enabled, and only the enable result is returned.
		WifiManager manager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
		if (manager == null) {
			return false;
		}
		
		// 关闭WIFI
		manager.setWifiEnabled(false);
		// 打开WIFI
		return manager.setWifiEnabled(true);
	}
	
	/*
	 * 检查WIFI是否可用，如果可用，重新打开关闭WIFI
	 */
	public static boolean resetWifiIfConnected(Context appContext)
	{
		// isWifiConnected runs first, so Wi-Fi is never toggled while a mobile network, or no
		// network, is active.
		if (isWifiConnected(appContext))
		{
			return resetWifi(appContext);
		}
		else
		{
			return false;
		}
	}
}
