// Stand-in for the Baidu Map SDK's MKCityListInfo: a city where an in-city search has matches.
package com.baidu.mapapi.search;

public class MKCityListInfo {
	public String city;
}
