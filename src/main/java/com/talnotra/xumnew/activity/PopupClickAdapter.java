/*
 * Popup click callback for the map activity; onClickedPopup has an empty body, so a tap causes no
 * action.
 */
package com.talnotra.xumnew.activity;

import com.baidu.mapapi.map.PopupClickListener;

class PopupClickAdapter implements PopupClickListener {

	private final XumMapActivity activity;

	PopupClickAdapter(XumMapActivity a) {
		activity = a;
	}

	@Override
	public void onClickedPopup(int index) {
	}

}
