/*
 * Tapping opens ProceduresActivity and passes the whole record as the "project_model" extra.
 * putExtra accepts it only as a Serializable or Parcelable.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.view.View;

class RecordDetailProceduresListener implements View.OnClickListener {

	final RecordDetailActivity activity;
	
	RecordDetailProceduresListener(RecordDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, ProceduresActivity.class);
		intent.putExtra("project_model", activity.record);
		activity.startActivity(intent);
	}

}
