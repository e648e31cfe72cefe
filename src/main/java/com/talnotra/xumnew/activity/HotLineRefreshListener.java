package com.talnotra.xumnew.activity;

import com.talnotra.xumnew.ui.OnRefreshListener;

class HotLineRefreshListener implements OnRefreshListener {
	final HotLineActivity activity;
	HotLineRefreshListener(HotLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// A refresh only requests the hot lines again.
		activity.requestHotLines();
	}
}
