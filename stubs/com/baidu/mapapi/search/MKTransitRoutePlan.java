// Stand-in for the Baidu Map SDK's MKTransitRoutePlan: one plan: walk to a stop, ride one line, walk to the end.
package com.baidu.mapapi.search;

public class MKTransitRoutePlan {
	private final String lineName;
	private final MKRoute route;

	MKTransitRoutePlan(String lineName, MKRoute route) {
		this.lineName = lineName;
		this.route = route;
	}

	public String getLineName() {
		return lineName;
	}

	/** Start point, the stops ridden, end point. */
	public MKRoute getRoute() {
		return route;
	}
}
