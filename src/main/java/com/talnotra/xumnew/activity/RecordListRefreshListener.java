/*
 * Refresh callback that drops the current paging position and asks RecordListActivity for its
 * records again.
 */
package com.talnotra.xumnew.activity;

import com.talnotra.xumnew.ui.OnRefreshListener;

class RecordListRefreshListener implements OnRefreshListener {
	
	final RecordListActivity activity;
	RecordListRefreshListener(RecordListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		// Paging restarts at 0 before requestRecords runs again.
		activity.pageCount = 0;
		activity.requestRecords();
	}
}
