/*
 * Receives location fixes and, on every fix, updates the my-location overlay and refreshes the
 * map. Only on a requested fix or the first one does it also store the position and address in the
 * session and recenter the map. It shares the isLocating and isFirstLocate flags with
 * ChoosePointOnMapActivity, which set the flags this code reads and clears.
 */
package com.talnotra.xumnew.activity;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class LocationReceiver implements BDLocationListener {

	final ChoosePointOnMapActivity activity;

	public LocationReceiver(ChoosePointOnMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix changes nothing, not even isFirstLocate.
		if (location == null) {
			return;
		}

		// keyword holds the located city name.
		activity.keyword = location.getCity();
		activity.locationData.latitude = location.getLatitude();
		activity.locationData.longitude = location.getLongitude();
		// 如果不显示定位精度圈，将accuracy赋值为0即可
		activity.locationData.accuracy = location.getRadius();
		activity.locationData.direction = location.getDerect();
		// 更新定位数据
		activity.locationOverlay.setData(activity.locationData);
		// 更新图层数据执行刷新后生效
		activity.mapView.refresh();
		// 是手动触发请求或首次定位时，保存定位点和地址，并将地图中心移到定位点
		if (activity.isLocating || activity.isFirstLocate) {
			Log.d("LocationOverlay", "receive location, animate to it");

			activity.session.saveLocation(activity.locationData.latitude,
					activity.locationData.longitude);

			String province = location.getProvince();
			String city = location.getCity();
			String district = location.getDistrict();
			// Missing parts become empty, so the joined address never contains "null" and is never
			// null; the check below therefore only guards province and city.
			if (district == null) {
				district = "";
			}
			String street = location.getStreet();
			if (street == null) {
				street = "";
			}
			String streetNumber = location.getStreetNumber();
			if (streetNumber == null) {
				streetNumber = "";
			}
			String address = district + street + streetNumber;

			if (province != null && city != null && address != null) {
				// 保存位置数据
				activity.session.saveLocationAddress(province, city, address);
			}

			// GeoPoint takes E6 integers: a latitude of 39.9 becomes 39900000, with the cast
			// truncating.
			activity.mapController.setCenter(new GeoPoint(
					(int) (activity.locationData.latitude * 1E6),
					(int) (activity.locationData.longitude * 1E6)));
			// Clearing isLocating means later fixes only move the overlay, not the map center.
			activity.isLocating = false;

			// 设置定位模式为普通模式
			activity.locationOverlay
					.setLocationMode(MyLocationOverlay.LocationMode.NORMAL);
		}
		// This runs after every non-null fix, so only the first fix recenters unless a locate is
		// requested again.
		activity.isFirstLocate = false;
	}

	@Override
	public void onReceivePoi(BDLocation poiLocation) {
		// do nothing
	}
}
