// Stand-in for the Baidu Map SDK's MKAddrInfo: a reverse-geocoding result.
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKAddrInfo {
	public String strAddr;
	public MKGeocoderAddressComponent addressComponents;
	public ArrayList<MKPoiInfo> poiList;
}
