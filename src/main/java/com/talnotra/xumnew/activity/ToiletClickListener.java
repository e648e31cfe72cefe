package com.talnotra.xumnew.activity;

import android.view.View;

import com.talnotra.xumnew.R;

/**
 * Marks the toilet button as selected, then searches nearby toilets.
 */
class ToiletClickListener implements View.OnClickListener {

	private final XumMapActivity activity;

	ToiletClickListener(XumMapActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.selectCategory(v, R.drawable.ic_wc_select);
		activity.searchNearby(activity.getString(R.string.toilet));
	}

}
