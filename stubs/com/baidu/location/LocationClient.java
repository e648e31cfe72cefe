// Stand-in for the Baidu location SDK's LocationClient (the device's location): reports the point of system property xum.location ("lat,lng", default 34.2650,117.1860), its address reverse-geocoded over the POI table, to every registered listener, posted to the main looper on start() and requestLocation().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.PoiTable;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class LocationClient {
	/** Location type of a network fix, which comes with an address. */
	static final int TYPE_NETWORK = 161;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	/**
	 * The context is ignored here.
	 */
	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * The option is ignored, so scan interval, coordinate type and address settings change nothing
	 * here, unlike the SDK, which applies them.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		started = true;
		report();
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/** Returns 0 when a fix will be reported, 1 when the client is not started. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		report();
		return 0;
	}

	private void report() {
		handler.post(new Runnable() {
			public void run() {
				if (!started) {
					return;
				}
				String[] latLng = System.getProperty("xum.location", "34.2650,117.1860").split(",");
				BDLocation location = new BDLocation();
				location.latitude = Double.parseDouble(latLng[0].trim());
				location.longitude = Double.parseDouble(latLng[1].trim());
				location.locType = TYPE_NETWORK;
				PoiTable.Entry nearest = PoiTable.nearest(new GeoPoint((int) Math.round(location.latitude * 1E6),
						(int) Math.round(location.longitude * 1E6)));
				if (nearest != null) {
					location.province = nearest.province;
					location.city = nearest.city;
					location.district = nearest.district;
					location.street = nearest.street;
				}
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}
}
