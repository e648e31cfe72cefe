package com.talnotra.xumnew.activity;

import android.view.View;

/**
 * Opens the radius dialog.
 */
class RadiusClickListener implements View.OnClickListener {

	private final XumMapActivity activity;

	RadiusClickListener(XumMapActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.showRadiusDialog();
	}

}
