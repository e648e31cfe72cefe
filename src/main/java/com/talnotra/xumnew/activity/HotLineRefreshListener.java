package com.talnotra.xumnew.activity;

import com.talnotra.xumnew.ui.OnRefreshListener;

class HotLineRefreshListener implements OnRefreshListener {
	final HotLineActivity activity;
	HotLineRefreshListener(HotLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// A refresh only re-runs the activity's title layout setup.
		activity.initTitleLayout();
	}
}
