// Stand-in for the Baidu Map SDK's MapController: keeps the map's centre and zoom; moving the centre reports a map status change.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView mapView;
	GeoPoint center;
	float zoom;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	public void enableClick(boolean enable) {
	}

	public void setCompassMargin(int x, int y) {
	}

	public void setCenter(GeoPoint pt) {
		center = pt;
		if (mapView.statusListener != null) {
			MKMapStatus status = new MKMapStatus();
			status.targetGeo = pt;
			mapView.statusListener.onMapStatusChange(status);
		}
	}

	public void animateTo(GeoPoint pt) {
		setCenter(pt);
	}

	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
	}
}
