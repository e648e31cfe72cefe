/*
 * Bus category tap: only marks the tapped view selected with the bus icon, and unlike the other
 * category buttons starts no search.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

import com.talnotra.xumnew.R;

class BusLayerClickListener implements View.OnClickListener {

	private final XumMapActivity activity;

	BusLayerClickListener(XumMapActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		// 公共汽车
		activity.selectCategory(v, R.drawable.ic_bus_select);
	}

}
