/*
 * Click handler that opens the bus-lines dialog through showBusLinesDialog; it changes no
 * selection state itself.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

class MapToggleClickListener implements View.OnClickListener {

	private final XumMapActivity activity;

	MapToggleClickListener(XumMapActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		// 公共汽车
		activity.showBusLinesDialog();
	}

}
