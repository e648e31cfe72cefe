// Stand-in for the Baidu Map SDK's MKBusLineResult: a bus line's name and its stops as a route.
package com.baidu.mapapi.search;

public class MKBusLineResult {
	private final String busName;
	private final MKRoute route;

	MKBusLineResult(String busName, MKRoute route) {
		this.busName = busName;
		this.route = route;
	}

	public MKRoute getBusRoute() {
		return route;
	}

	public String getBusName() {
		return busName;
	}
}
