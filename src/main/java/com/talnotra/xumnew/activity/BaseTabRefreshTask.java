/*
 * Refreshes the current tab; the activity must be a MainActivityold, or run throws
 * ClassCastException.
 */
package com.talnotra.xumnew.activity;

class BaseTabRefreshTask implements Runnable {
	private final BaseTabActivity activity;

	BaseTabRefreshTask(BaseTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		((MainActivityold) activity).refreshCurrentTab();
	}
}
