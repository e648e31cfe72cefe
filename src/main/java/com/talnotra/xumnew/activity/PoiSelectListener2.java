package com.talnotra.xumnew.activity;

import com.baidu.mapapi.search.MKPoiInfo;
import com.talnotra.xumnew.map.poi.OnPoiSelectListener;

class PoiSelectListener2 implements OnPoiSelectListener {

	final ChoosePointOnMapActivity activity;

	PoiSelectListener2(ChoosePointOnMapActivity a) {
		activity = a;
	}

	@Override
	public void onPoiSelected(MKPoiInfo selectedPoi) {
		activity.onPoiClicked(selectedPoi);
	}
}
