/*
 * Adapter that passes each POI chosen through OnPoiSelectListener straight to the activity's
 * onPoiSelected, adding no logic of its own.
 */
package com.talnotra.xumnew.activity;

import com.baidu.mapapi.search.MKPoiInfo;
import com.talnotra.xumnew.map.poi.OnPoiSelectListener;

class PoiSelectListener implements OnPoiSelectListener {

	private final XumMapActivity activity;

	PoiSelectListener(XumMapActivity a) {
		activity = a;
	}

	@Override
	public void onPoiSelected(MKPoiInfo poi) {
		activity.onPoiSelected(poi);
	}

}
