/*
 * Click listener with an empty body; setting it makes the view clickable, and it takes taps
 * without acting on them.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

class ServiceparkMapEmptyClickListener implements View.OnClickListener {

	final ServiceparkMapActivity activity; 
	
	ServiceparkMapEmptyClickListener(ServiceparkMapActivity activity) {
		this.activity = activity;
	}
	
	/** 空监听器 */
	@Override
	public void onClick(View v) {
	}
}
