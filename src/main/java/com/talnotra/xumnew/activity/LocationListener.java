/*
 * Receives location fixes, writes them into the XumMapActivity's shared locationData, and then
 * redraws the location marker and the search-radius circle. The map is recentred and the fix saved
 * to the session only on the first fix or while a manual locate is in progress. The locating and
 * firstFix flags are cleared afterwards.
 */
package com.talnotra.xumnew.activity;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.MyLocationOverlay.LocationMode;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class LocationListener implements BDLocationListener {
	final XumMapActivity activity;

	public LocationListener(XumMapActivity a) {
		activity = a;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix is skipped before any state changes, so firstFix stays set.
		if (location == null) {
			return;
		}

		activity.keyword = location.getCity();
		activity.locationData.latitude = location.getLatitude();
		activity.locationData.longitude = location.getLongitude();
		activity.locationData.accuracy = location.getRadius();
		activity.locationData.direction = location.getDerect();
		// 更新定位数据
		activity.locationOverlay.setData(activity.locationData);

		// 添加圆
		activity.mapView.getOverlays().remove(activity.graphicsOverlay);
		activity.graphicsOverlay = new GraphicsOverlay(activity.mapView);
		// Each fix replaces the circle overlay with a fresh one sized by the current searchRadius.
		activity.mapView.getOverlays().add(activity.graphicsOverlay);
		activity.graphicsOverlay.setData(activity.buildCircleGraphic(activity.locationData.latitude,
				activity.locationData.longitude, XumMapActivity.searchRadius));
		activity.mapView.refresh();

		// 是手动触发请求或首次定位时，移动到定位点
		if (activity.locating || activity.firstFix) {
			Log.d("LocationOverlay", "receive location, animate to it");
			activity.session.saveLocation(activity.locationData.latitude, activity.locationData.longitude);
			// Degrees are scaled to the micro-degree integers GeoPoint takes; for example 30.5
			// becomes 30500000, and the int cast drops any fraction.
			activity.mapController.setCenter(new GeoPoint((int) (activity.locationData.latitude * 1e6),
					(int) (activity.locationData.longitude * 1e6)));
			activity.locating = false;
			activity.locationOverlay.setLocationMode(LocationMode.NORMAL);
		}
		// Cleared on every non-null fix, so later fixes recentre the map only after locating is
		// set again.
		activity.firstFix = false;
	}

	@Override
	public void onReceivePoi(BDLocation poiLocation) {
	}
}
