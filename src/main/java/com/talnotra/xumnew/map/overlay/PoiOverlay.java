/*
 * A Baidu map overlay whose markers mirror a list of POIs. setData appends markers, and onTap maps
 * a marker index back to its POI for the listener.
 */
package com.talnotra.xumnew.map.overlay;

import android.app.Activity;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKSearch;
import com.talnotra.xumnew.R;
import com.talnotra.xumnew.map.poi.OnPoiSelectListener;

import java.util.ArrayList;

/**
 * POI 检索结果图层：每个有坐标的 POI 一个标注，点击标注回调 OnPoiSelectListener。
 */
public class PoiOverlay extends ItemizedOverlay<OverlayItem> {

	private final OnPoiSelectListener listener;

	/** 与标注一一对应的 POI */
	private final ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();

	public PoiOverlay(Activity activity, MapView mapView, MKSearch search, OnPoiSelectListener listener) {
		// Every marker uses the same ic_dingwei drawable.
		super(activity.getResources().getDrawable(R.drawable.ic_dingwei), mapView);
		this.listener = listener;
	}

	public void setData(ArrayList<MKPoiInfo> data) {
		// Repeated calls append, so markers from earlier calls stay.
		for (MKPoiInfo poi : data) {
			// A POI without a point is skipped in both lists, so pois index i always matches
			// overlay item i.
			if (poi.pt != null) {
				pois.add(poi);
				addItem(new OverlayItem(poi.pt, poi.name, poi.address));
			}
		}
	}

	@Override
	protected boolean onTap(int index) {
		listener.onPoiSelected(pois.get(index));
		return true;
	}
}
