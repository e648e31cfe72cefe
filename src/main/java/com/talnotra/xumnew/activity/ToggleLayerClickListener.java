package com.talnotra.xumnew.activity;

import android.view.View;

/**
 * Opens the radius dialog; despite the name, no layer is toggled here.
 */
class ToggleLayerClickListener implements View.OnClickListener {

	private final XumMapActivity activity;

	ToggleLayerClickListener(XumMapActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.showRadiusDialog();
	}

}
