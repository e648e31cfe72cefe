/*
 * Refresh callback that calls ProceduresActivity.loadProcedures again each time onRefresh fires.
 */
package com.talnotra.xumnew.activity;

import com.talnotra.xumnew.ui.OnRefreshListener;

class ProceduresRefreshListener implements OnRefreshListener {
	final ProceduresActivity activity;
	ProceduresRefreshListener(ProceduresActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadProcedures();
	}

}
