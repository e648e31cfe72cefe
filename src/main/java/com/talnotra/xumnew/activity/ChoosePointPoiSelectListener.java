/*
 * Forwards a POI tapped on the map overlay to the choose-point activity's onPoiClicked, which
 * handles the selection.
 */
package com.talnotra.xumnew.activity;

import com.baidu.mapapi.search.MKPoiInfo;
import com.talnotra.xumnew.map.poi.OnPoiSelectListener;

class ChoosePointPoiSelectListener implements OnPoiSelectListener {

	final ChoosePointOnMapActivity activity;

	ChoosePointPoiSelectListener(ChoosePointOnMapActivity a) {
		activity = a;
	}

	@Override
	public void onPoiSelected(MKPoiInfo selectedPoi) {
		activity.onPoiClicked(selectedPoi);
	}
}
