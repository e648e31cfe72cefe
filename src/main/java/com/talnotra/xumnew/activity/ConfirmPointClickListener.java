/*
 * Returns the chosen map point and its address to the calling activity and closes the picker.
 */
package com.talnotra.xumnew.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ConfirmPointClickListener implements View.OnClickListener {

	final ChoosePointOnMapActivity activity;

	ConfirmPointClickListener(ChoosePointOnMapActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Extras are added only when both a point and an address exist; otherwise the result is
		// still RESULT_OK but carries null data, so the caller must check for that. Coordinates go
		// out as E6 integers.
		if (activity.selectedGeo != null && activity.address != null) {
			intent = new Intent();
			intent.putExtra("longitude", activity.selectedGeo.getLongitudeE6());
			intent.putExtra("latitu", activity.selectedGeo.getLatitudeE6());
			intent.putExtra("selectAddress", activity.address);
		}
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
