/*
 * Baidu location callback that copies each location update into activity.locationData, then
 * redraws the overlay and the map. On the first update, or when locationRequested is set, it also
 * saves the coordinates and the address to the session.
 */
package com.talnotra.xumnew.activity;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationOverlay.LocationMode;

/**
 * 定位SDK监听函数
 */
public class ServiceparkLocationListener implements BDLocationListener {
	
	final ServiceparkMapActivity activity;
	
	public ServiceparkLocationListener(ServiceparkMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation loc) {
		if (loc == null) {
			return;
		}
		
		// keyword takes the city on every update, even when that city is null.
		activity.keyword = loc.getCity();
		
		
		activity.locationData.latitude = loc.getLatitude();
		activity.locationData.longitude = loc.getLongitude();
		activity.locationData.accuracy = loc.getRadius();
		activity.locationData.direction = loc.getDerect(); 
		// 更新数据
		activity.locationOverlay.setData(activity.locationData);
		activity.mapView.refresh();
		// firstLocation is cleared after every update, so later updates save to the session only
		// while locationRequested is true.
		if (activity.locationRequested || activity.firstLocation) {
			Log.d("LocationOverlay", "receive location, animate to it");
			activity.session.saveLocation(activity.locationData.latitude,
					activity.locationData.longitude);	
			
			String strProvince = loc.getProvince();
			String strCity = loc.getCity();
			String strDistrict = loc.getDistrict();
			String strStreet = loc.getStreet();
			String strStreetNum = loc.getStreetNumber();
			
			// Null parts become "", so the concatenation never produces the text "null".
			if(strDistrict == null){
				strDistrict = "";
			}
			if(strStreet == null){
				strStreet = "";
			}
			if(strStreetNum == null){
				strStreetNum = "";
			}
			
			String strAddress = strDistrict + strStreet + strStreetNum;
			// strAddress cannot be null after concatenation; the save is skipped only when the
			// province or the city is missing.
			if ((strProvince != null) && (strCity != null) 
					&& (strAddress != null)) {
				activity.session.saveLocationAddress(strProvince, strCity, strAddress);
			} 
			
			activity.locationRequested = false;
			activity.locationOverlay.setLocationMode(LocationMode.NORMAL);
		}
		activity.firstLocation = false;
	}

	@Override
	public void onReceivePoi(BDLocation poiLocation) {
	}
}
