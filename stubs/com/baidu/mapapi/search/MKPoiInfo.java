// Stand-in for the Baidu Map SDK's MKPoiInfo: one POI (ePoiType 0 POI, 1 bus station, 2 bus line).
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPoiInfo {
	public String name;
	public String address;
	public String uid;
	public GeoPoint pt;
	public int ePoiType;
}
