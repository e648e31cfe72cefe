// Stand-in for the Baidu Map SDK's MKRoute: a route as its ordered points.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class MKRoute {
	private final ArrayList<GeoPoint> points;

	MKRoute(ArrayList<GeoPoint> points) {
		this.points = points;
	}

	public GeoPoint getStart() {
		return points.get(0);
	}

	public ArrayList<GeoPoint> getPoints() {
		return points;
	}
}
