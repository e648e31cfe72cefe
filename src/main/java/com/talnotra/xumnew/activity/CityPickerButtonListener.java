/*
 * Opens CityListActivity for a result with request code 201, so its reply reaches the activity's
 * onActivityResult carrying that code.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.view.View;

class CityPickerButtonListener implements View.OnClickListener {

	private final BaseActivity activity;

	CityPickerButtonListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.context, CityListActivity.class);
		activity.startActivityForResult(i, 201);
	}

}
