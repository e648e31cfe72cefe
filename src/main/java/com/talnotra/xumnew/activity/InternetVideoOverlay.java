/*
 * Marker overlay for a BaseMap: tapping any item, whatever its index, opens InternetVideoActivity,
 * and returning true marks the tap as consumed.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;

public class InternetVideoOverlay extends ItemizedOverlay {
	final BaseMap map;

	public InternetVideoOverlay(BaseMap m, Drawable defaultMarker, MapView mapView) {
		super(defaultMarker, mapView);
		map = m;
	}

	@Override
	protected boolean onTap(int index) {
		Intent intent = new Intent(map, InternetVideoActivity.class);
		map.startActivity(intent);
		return true;
	}
}
