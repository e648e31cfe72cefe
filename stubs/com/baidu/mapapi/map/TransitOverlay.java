// Stand-in for the Baidu Map SDK's TransitOverlay: keeps the transit plan it shows and its extent.
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class TransitOverlay extends Overlay {
	private MKTransitRoutePlan plan;
	private int latSpanE6;
	private int lonSpanE6;

	public TransitOverlay(Activity activity, MapView mapView) {
	}

	/**
	 * The SDK's overlay draws the plan on the map; this stub only keeps it and its points' span.
	 */
	public void setData(MKTransitRoutePlan plan) {
		this.plan = plan;
		int minLat = Integer.MAX_VALUE, maxLat = Integer.MIN_VALUE, minLon = Integer.MAX_VALUE, maxLon = Integer.MIN_VALUE;
		for (GeoPoint p : plan.getRoute().getPoints()) {
			minLat = Math.min(minLat, p.getLatitudeE6());
			maxLat = Math.max(maxLat, p.getLatitudeE6());
			minLon = Math.min(minLon, p.getLongitudeE6());
			maxLon = Math.max(maxLon, p.getLongitudeE6());
		}
		latSpanE6 = maxLat - minLat;
		lonSpanE6 = maxLon - minLon;
	}

	public int getLatSpanE6() {
		return latSpanE6;
	}

	public int getLonSpanE6() {
		return lonSpanE6;
	}
}
