/*
 * Starts CityListActivity with startActivityForResult and request code 201; the reply comes back
 * to the activity's onActivityResult with that code.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.view.View;

class CityPickerClickListener implements View.OnClickListener {

	private final BaseActivity activity;

	CityPickerClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.context, CityListActivity.class);
		activity.startActivityForResult(i, 201);
	}

}
