/*
 * Forwards the locate button click to the activity's locateMe.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

class LocateClickListener implements View.OnClickListener {
	final ChoosePointOnMapActivity activity;

	LocateClickListener(ChoosePointOnMapActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.locateMe();
	}
}
