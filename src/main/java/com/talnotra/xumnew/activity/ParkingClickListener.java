/*
 * Parking category tap: marks the tapped view selected with the parking icon, then searches nearby
 * for the stopcart string resource.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

import com.talnotra.xumnew.R;

class ParkingClickListener implements View.OnClickListener {

	private final XumMapActivity activity;

	ParkingClickListener(XumMapActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.selectCategory(v, R.drawable.icon_parking_select);
		activity.searchNearby(activity.getString(R.string.stopcart));
	}

}
