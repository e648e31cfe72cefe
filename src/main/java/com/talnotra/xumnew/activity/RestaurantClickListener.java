/*
 * Restaurant category tap: highlights the tapped view with the restaurant icon and searches nearby
 * with a hardcoded keyword.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

import com.talnotra.xumnew.R;

class RestaurantClickListener implements View.OnClickListener {

	private final XumMapActivity activity;

	RestaurantClickListener(XumMapActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.selectCategory(v, R.drawable.ic_restaurant_select);
		activity.searchNearby("餐厅");
	}

}
