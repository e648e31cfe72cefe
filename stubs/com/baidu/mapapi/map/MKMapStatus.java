// Stand-in for the Baidu Map SDK's MKMapStatus: the map's state as reported to MKMapStatusChangeListener.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKMapStatus {
	public GeoPoint targetGeo;
}
