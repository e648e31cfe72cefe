// Stand-in for the Baidu Map SDK's MKSearch (Baidu's search server): answers from the POI table poi-data.json (see PoiTable); results are posted to the main looper, error 0 on success.
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MKSearch {
	/** Error passed to the listener when nothing matches. */
	static final int ERROR_NOT_FOUND = 100;
	/** How far a route end may be from the stop it walks to, in metres. */
	static final double WALK_METRES = 1000;
	/** Radius of the POIs listed with an address, in metres. */
	static final double ADDRESS_POI_METRES = 1000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;
	private int pageCapacity = 10;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	public void setPoiPageCapacity(int capacity) {
		pageCapacity = capacity;
	}

	public void destory() {
		listener = null;
	}

	/** POIs whose name or tag contains key, within radius metres of center, nearest first. */
	public int poiSearchNearBy(String key, GeoPoint center, int radius) {
		ArrayList<PoiTable.Entry> found = new ArrayList<PoiTable.Entry>();
		for (PoiTable.Entry e : PoiTable.entries()) {
			if (e.pt != null && matches(e, key) && PoiTable.distance(center, e.pt) <= radius) {
				found.add(e);
			}
		}
		sortByDistance(found, center);
		postPoiResult(found, new ArrayList<MKCityListInfo>());
		return 0;
	}

	/** POIs (and bus lines) of the city whose name or tag contains key; if none, the other cities that have some. */
	public int poiSearchInCity(String city, String key) {
		String c = cityOf(city);
		ArrayList<PoiTable.Entry> found = new ArrayList<PoiTable.Entry>();
		ArrayList<MKCityListInfo> cities = new ArrayList<MKCityListInfo>();
		ArrayList<String> cityNames = new ArrayList<String>();
		for (PoiTable.Entry e : PoiTable.entries()) {
			if (matches(e, key)) {
				if (inCity(e, c)) {
					found.add(e);
				} else if (!cityNames.contains(e.city)) {
					cityNames.add(e.city);
				}
			}
		}
		for (int i = 0; found.isEmpty() && i < cityNames.size(); i++) {
			MKCityListInfo info = new MKCityListInfo();
			info.city = cityNames.get(i);
			cities.add(info);
		}
		postPoiResult(found, cities);
		return 0;
	}

	/** Names of the city's entries that contain key, those starting with it first. */
	public int suggestionSearch(String key, String city) {
		String c = cityOf(city);
		ArrayList<String> names = new ArrayList<String>();
		int starting = 0;
		for (PoiTable.Entry e : PoiTable.entries()) {
			if (key != null && key.length() > 0 && inCity(e, c) && e.name.contains(key) && !names.contains(e.name)) {
				names.add(e.name.startsWith(key) ? starting++ : names.size(), e.name);
			}
		}
		final ArrayList<MKSuggestionInfo> suggestions = new ArrayList<MKSuggestionInfo>();
		for (String name : names) {
			MKSuggestionInfo info = new MKSuggestionInfo();
			info.key = name;
			suggestions.add(info);
		}
		post(new Runnable() {
			public void run() {
				if (suggestions.isEmpty()) {
					listener.onGetSuggestionResult(null, ERROR_NOT_FOUND);
				} else {
					listener.onGetSuggestionResult(new MKSuggestionResult(suggestions), 0);
				}
			}
		});
		return 0;
	}

	/** The address of the nearest entry, with the POIs around pt. */
	public int reverseGeocode(GeoPoint pt) {
		PoiTable.Entry nearest = PoiTable.nearest(pt);
		final MKAddrInfo info = new MKAddrInfo();
		if (nearest != null) {
			info.addressComponents = new MKGeocoderAddressComponent();
			info.addressComponents.city = nearest.city;
			info.addressComponents.district = nearest.district;
			info.addressComponents.street = nearest.street;
			info.strAddr = nearest.city + nearest.district + nearest.street;
			ArrayList<PoiTable.Entry> around = new ArrayList<PoiTable.Entry>();
			for (PoiTable.Entry e : PoiTable.entries()) {
				if (e.pt != null && PoiTable.distance(pt, e.pt) <= ADDRESS_POI_METRES) {
					around.add(e);
				}
			}
			sortByDistance(around, pt);
			info.poiList = toPoiInfos(around);
		}
		final int error = nearest != null ? 0 : ERROR_NOT_FOUND;
		post(new Runnable() {
			public void run() {
				listener.onGetAddrResult(info, error);
			}
		});
		return 0;
	}

	/** The bus line with this uid, its stops in order as the route. */
	public int busLineSearch(String city, String uid) {
		final PoiTable.Entry line = PoiTable.byUid(uid);
		post(new Runnable() {
			public void run() {
				if (line == null || line.type != 2) {
					listener.onGetBusDetailResult(null, ERROR_NOT_FOUND);
				} else {
					ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
					for (String stop : line.stops) {
						points.add(PoiTable.byUid(stop).pt);
					}
					listener.onGetBusDetailResult(new MKBusLineResult(line.name, new MKRoute(points)), 0);
				}
			}
		});
		return 0;
	}

	/**
	 * One plan per bus line of the city that has a stop within WALK_METRES of both ends (different
	 * stops): start, the stops ridden, end. A node without pt is found by name in the city.
	 */
	public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		String c = cityOf(city);
		GeoPoint from = locate(start, c);
		GeoPoint to = locate(end, c);
		final ArrayList<MKTransitRoutePlan> plans = new ArrayList<MKTransitRoutePlan>();
		for (PoiTable.Entry line : PoiTable.entries()) {
			if (from == null || to == null || line.type != 2 || !inCity(line, c)) {
				continue;
			}
			int board = nearestStop(line, from);
			int alight = nearestStop(line, to);
			if (board >= 0 && alight >= 0 && board != alight) {
				ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
				points.add(from);
				int step = board < alight ? 1 : -1;
				for (int i = board; i != alight + step; i += step) {
					points.add(PoiTable.byUid(line.stops.get(i)).pt);
				}
				points.add(to);
				plans.add(new MKTransitRoutePlan(line.name, new MKRoute(points)));
			}
		}
		final MKPlanNode startNode = new MKPlanNode();
		startNode.name = start.name;
		startNode.pt = from;
		post(new Runnable() {
			public void run() {
				if (plans.isEmpty()) {
					listener.onGetTransitRouteResult(null, ERROR_NOT_FOUND);
				} else {
					listener.onGetTransitRouteResult(new MKTransitRouteResult(startNode, plans), 0);
				}
			}
		});
		return 0;
	}

	/** Index of the line's stop nearest to pt within WALK_METRES, or -1. */
	private static int nearestStop(PoiTable.Entry line, GeoPoint pt) {
		int best = -1;
		double bestDistance = WALK_METRES;
		for (int i = 0; i < line.stops.size(); i++) {
			double d = PoiTable.distance(pt, PoiTable.byUid(line.stops.get(i)).pt);
			if (d <= bestDistance) {
				best = i;
				bestDistance = d;
			}
		}
		return best;
	}

	/** The node's point, or that of the city's entry named (else whose name contains) node.name. */
	private static GeoPoint locate(MKPlanNode node, String city) {
		if (node.pt != null || node.name == null || node.name.length() == 0) {
			return node.pt;
		}
		GeoPoint partial = null;
		for (PoiTable.Entry e : PoiTable.entries()) {
			if (e.pt != null && inCity(e, city)) {
				if (e.name.equals(node.name)) {
					return e.pt;
				}
				if (partial == null && e.name.contains(node.name)) {
					partial = e.pt;
				}
			}
		}
		return partial;
	}

	/**
	 * The table's city for a city or district name ("徐州市", "徐州", "鼓楼区"); null (every city) for an
	 * empty name; an unknown name stays as given and matches nothing.
	 */
	private static String cityOf(String name) {
		if (name == null || name.length() == 0) {
			return null;
		}
		String stem = name.matches(".+[市区县]") ? name.substring(0, name.length() - 1) : name;
		for (PoiTable.Entry e : PoiTable.entries()) {
			if (e.city.startsWith(stem) || e.district.startsWith(stem)) {
				return e.city;
			}
		}
		return name;
	}

	private static boolean inCity(PoiTable.Entry e, String city) {
		return city == null || city.equals(e.city);
	}

	private static boolean matches(PoiTable.Entry e, String key) {
		return key != null && key.length() > 0 && (e.name.contains(key) || e.tag.contains(key));
	}

	private static void sortByDistance(ArrayList<PoiTable.Entry> list, final GeoPoint pt) {
		Collections.sort(list, new Comparator<PoiTable.Entry>() {
			public int compare(PoiTable.Entry a, PoiTable.Entry b) {
				return Double.compare(PoiTable.distance(pt, a.pt), PoiTable.distance(pt, b.pt));
			}
		});
	}

	private static ArrayList<MKPoiInfo> toPoiInfos(ArrayList<PoiTable.Entry> entries) {
		ArrayList<MKPoiInfo> infos = new ArrayList<MKPoiInfo>();
		for (PoiTable.Entry e : entries) {
			MKPoiInfo info = new MKPoiInfo();
			info.name = e.name;
			info.address = e.address;
			info.uid = e.uid;
			info.pt = e.pt;
			info.ePoiType = e.type;
			infos.add(info);
		}
		return infos;
	}

	/** At most the page capacity of the found entries; error when there are neither entries nor cities. */
	private void postPoiResult(ArrayList<PoiTable.Entry> found, final ArrayList<MKCityListInfo> cities) {
		final ArrayList<MKPoiInfo> pois = toPoiInfos(found.size() > pageCapacity
				? new ArrayList<PoiTable.Entry>(found.subList(0, pageCapacity)) : found);
		post(new Runnable() {
			public void run() {
				if (pois.isEmpty() && cities.isEmpty()) {
					listener.onGetPoiResult(null, 0, ERROR_NOT_FOUND);
				} else {
					listener.onGetPoiResult(new MKPoiResult(pois, cities), 0, 0);
				}
			}
		});
	}

	/** Runs r on the main looper, unless destory() has been called by then. */
	private void post(final Runnable r) {
		handler.post(new Runnable() {
			public void run() {
				if (listener != null) {
					r.run();
				}
			}
		});
	}
}
