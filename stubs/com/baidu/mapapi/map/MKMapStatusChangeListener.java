// Stand-in for the Baidu Map SDK's MKMapStatusChangeListener.
package com.baidu.mapapi.map;

public interface MKMapStatusChangeListener {
	void onMapStatusChange(MKMapStatus status);
}
