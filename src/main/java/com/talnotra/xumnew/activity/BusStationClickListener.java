/*
 * Bus-station tap: runs a nearby search for the bus-station string resource without calling
 * selectCategory, so no icon changes.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

import com.talnotra.xumnew.R;

class BusStationClickListener implements View.OnClickListener {

	private final XumMapActivity activity;

	BusStationClickListener(XumMapActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.searchNearby(activity.getString(R.string.bus_station));
	}

}
