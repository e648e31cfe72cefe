/*
 * Callback that receives the POI whose map marker was tapped.
 */
package com.talnotra.xumnew.map.poi;

import com.baidu.mapapi.search.MKPoiInfo;

/**
 * 地图上点选 POI 的回调 (PoiOverlay)。
 */
public interface OnPoiSelectListener {
	void onPoiSelected(MKPoiInfo poi);
}
