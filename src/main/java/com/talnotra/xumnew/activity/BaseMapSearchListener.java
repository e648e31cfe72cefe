/*
 * Receives Baidu map search callbacks for a BaseMap and routes them. Address, POI and suggestion
 * results go straight to the map's own handlers. Bus-line and transit results are drawn here as
 * overlays, and POI detail results only produce a toast. Driving, walking and share-URL callbacks
 * have empty bodies. An error value of 0 is treated as success throughout.
 */
package com.talnotra.xumnew.activity;

import android.widget.Toast;

import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

class BaseMapSearchListener implements MKSearchListener {

	private final BaseMap map;

	BaseMapSearchListener(BaseMap m) {
		map = m;
	}

	@Override
	public void onGetAddrResult(MKAddrInfo res, int error) {
		map.onAddressResult(res, error);
	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult res, int error) {
		// Pending requests are cancelled before the result is checked, on success and on failure
		// alike.
		map.cancelRequests();
		if (error == 0 && res != null) {
			RouteOverlay routeOverlay = new RouteOverlay(map, map.mapView);
			routeOverlay.setData(res.getBusRoute());
			// The route overlay is added only after refreshOverlays, and mapView.refresh must
			// follow the add for the new route to be redrawn.
			map.refreshOverlays();
			map.mapView.getOverlays().add(routeOverlay);
			map.mapView.refresh();
			// 移动到指定路线
			map.mapView.getController().animateTo(res.getBusRoute().getStart());

			// 将公交路线名称作为Toast显示
			Toast.makeText(map, res.getBusName(), Toast.LENGTH_SHORT).show();
		} else {
			// Reached when the error is non-zero or the result is null.
			Toast.makeText(map, "抱歉，未找到结果", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int error) {
		if (error != 0) {
			Toast.makeText(map, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(map, "成功，查看详情页面", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onGetPoiResult(MKPoiResult res, int type, int error) {
		map.onPoiResult(res, type, error);
	}

	@Override
	public void onGetShareUrlResult(MKShareUrlResult res, int type, int error) {
	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult res, int error) {
		map.onSuggestionResult(res, error);
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
		map.cancelRequests();
		// Only error 0 with a non-null result draws a route; a null result or any code other than
		// 0 and 4 shows a toast.
		switch (error) {
			// error code 4 is ignored without a message
			case 4:
				break;
			case 0:
				if (res != null) {
					// Only the first plan, index 0, is drawn, and the overlay is kept in
					// map.transitOverlay rather than in a local as the bus route overlay is.
					map.transitOverlay = new TransitOverlay(map, map.mapView);
					map.transitOverlay.setData(res.getPlan(0));
					map.refreshOverlays();
					map.mapView.getOverlays().add(map.transitOverlay);
					map.mapView.refresh();
					// The span comes from the plan set on the overlay just above, so the zoom fits
					// the whole route before the map centres on its start point.
					map.mapView.getController().zoomToSpan(map.transitOverlay.getLatSpanE6(),
							map.transitOverlay.getLonSpanE6());
					map.mapView.getController().animateTo(res.getStart().pt);
				} else {
					Toast.makeText(map, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				Toast.makeText(map, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
				break;
		}
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
	}
}
