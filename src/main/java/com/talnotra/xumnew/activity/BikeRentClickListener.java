/*
 * Bike-rental category tap: selects the tapped view with the bike icon and searches nearby using a
 * hardcoded keyword.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

import com.talnotra.xumnew.R;

class BikeRentClickListener implements View.OnClickListener {

	private final XumMapActivity activity;

	BikeRentClickListener(XumMapActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.selectCategory(v, R.drawable.ic_bike_select);
		activity.searchNearby("自行车租赁点");
	}

}
