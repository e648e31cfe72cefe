/*
 * Passes map status changes on to the BaseMap only while its showCenterAddress flag is set;
 * otherwise each change is dropped.
 */
package com.talnotra.xumnew.activity;

import com.baidu.mapapi.map.MKMapStatus;
import com.baidu.mapapi.map.MKMapStatusChangeListener;

class BaseMapStatusListener implements MKMapStatusChangeListener {

	private final BaseMap map;

	BaseMapStatusListener(BaseMap m) {
		map = m;
	}

	@Override
	public void onMapStatusChange(MKMapStatus status) {
		if (map.showCenterAddress) {
			map.onMapStatusChanged(status);
		}
	}

}
