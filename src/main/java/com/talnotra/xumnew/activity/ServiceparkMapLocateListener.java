/*
 * Tapping passes straight on to ServiceparkMapActivity.requestLocation, with no checks of its own.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

/** 地图定位监听器 */
class ServiceparkMapLocateListener implements View.OnClickListener {

	final ServiceparkMapActivity activity; 
	
	ServiceparkMapLocateListener(ServiceparkMapActivity activity) {
		this.activity = activity;
	}
	/** 点击定位 */
	@Override
	public void onClick(View v) {
		activity.requestLocation();
	}

}
