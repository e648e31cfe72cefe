/*
 * A MapView subclass with only the layout-inflation constructor, so code cannot create it from a
 * Context alone.
 */
package com.talnotra.xumnew.map.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.mapapi.map.MapView;

/**
 * 布局中的地图控件 (R.id.bmapView)。
 */
public class MyMapView extends MapView {

	public MyMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
