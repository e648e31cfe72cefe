/*
 * Locate button handler; the whole action is handed to the activity's startLocating.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

class MapLocateClickListener implements View.OnClickListener {

	private final XumMapActivity activity;

	MapLocateClickListener(XumMapActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		// 获取当前位置
		activity.startLocating();
	}

}
