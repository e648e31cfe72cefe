/*
 * Scenery category tap: shows the scenery icon as selected on the tapped view, then searches
 * nearby for a hardcoded keyword.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

import com.talnotra.xumnew.R;

class SceneryClickListener implements View.OnClickListener {

	private final XumMapActivity activity;

	SceneryClickListener(XumMapActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.selectCategory(v, R.drawable.ic_scenery_select);
		activity.searchNearby("景区");
	}

}
