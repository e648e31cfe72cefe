/*
 * Button handler that opens the activity's route dialog; all the work happens in showRouteDialog.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

class MapActionClickListener implements View.OnClickListener {

	private final XumMapActivity activity;

	MapActionClickListener(XumMapActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.showRouteDialog();
	}

}
