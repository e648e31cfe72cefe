// Stand-in helper (no SDK counterpart): loads the POI table poi-data.json that the stand-ins of Baidu's search server (MKSearch) and location service (LocationClient) answer from.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class PoiTable {
	/** Farthest an entry may be from a point to give that point its address. */
	static final double GEOCODE_RANGE_METRES = 50000;

	/** One row of the table. type: 0 POI, 1 bus station, 2 bus line (no point; stops = station uids in order). */
	public static final class Entry {
		public final String uid, name, tag, address, province, city, district, street;
		public final int type;
		public final GeoPoint pt;
		final List<String> stops = new ArrayList<String>();

		Entry(JSONObject o) throws JSONException {
			uid = o.getString("uid");
			name = o.getString("name");
			type = o.getInt("type");
			tag = o.optString("tag");
			address = o.optString("address");
			province = o.optString("province");
			city = o.optString("city");
			district = o.optString("district");
			street = o.optString("street");
			pt = o.has("lat") ? new GeoPoint((int) Math.round(o.getDouble("lat") * 1E6), (int) Math.round(o.getDouble("lng") * 1E6)) : null;
			JSONArray s = o.optJSONArray("stops");
			for (int i = 0; s != null && i < s.length(); i++) {
				stops.add(s.getString(i));
			}
		}
	}

	private static List<Entry> entries;

	private PoiTable() {
	}

	static synchronized List<Entry> entries() {
		if (entries == null) {
			try {
				InputStream in = PoiTable.class.getResourceAsStream("poi-data.json");
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
				in.close();
				JSONArray pois = new JSONObject(out.toString("UTF-8")).getJSONArray("pois");
				List<Entry> list = new ArrayList<Entry>();
				for (int i = 0; i < pois.length(); i++) {
					list.add(new Entry(pois.getJSONObject(i)));
				}
				entries = list;
			} catch (IOException e) {
				throw new IllegalStateException("cannot read poi-data.json", e);
			} catch (JSONException e) {
				throw new IllegalStateException("cannot read poi-data.json", e);
			}
		}
		return entries;
	}

	static Entry byUid(String uid) {
		for (Entry e : entries()) {
			if (e.uid.equals(uid)) {
				return e;
			}
		}
		return null;
	}

	/** The entry with a point nearest to pt, if within GEOCODE_RANGE_METRES; else null. */
	public static Entry nearest(GeoPoint pt) {
		Entry best = null;
		double bestDistance = GEOCODE_RANGE_METRES;
		for (Entry e : entries()) {
			if (e.pt != null && distance(pt, e.pt) <= bestDistance) {
				best = e;
				bestDistance = distance(pt, e.pt);
			}
		}
		return best;
	}

	/** Great-circle distance in metres. */
	static double distance(GeoPoint a, GeoPoint b) {
		double lat1 = Math.toRadians(a.getLatitudeE6() / 1E6), lat2 = Math.toRadians(b.getLatitudeE6() / 1E6);
		double dLat = lat2 - lat1, dLng = Math.toRadians((b.getLongitudeE6() - a.getLongitudeE6()) / 1E6);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}
}
