/*
 * Tapping a row opens RecordDetailActivity for that row's project, passing its id rather than the
 * model.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.model.ProjectModel;

class RecordListItemClickListener implements AdapterView.OnItemClickListener {

	final RecordListActivity activity;
	
	RecordListItemClickListener(RecordListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.showMessage(R.string.loading);
		// The adapter item is cast to ProjectModel; any other item type throws ClassCastException.
		ProjectModel projectModel = (ProjectModel) parent.getItemAtPosition(position);
		Bundle bundle = new Bundle();
		bundle.putLong("project_id", projectModel.getId());
		// The "jlcx" flag is added only when the list shows R.string.my_jilu; other lists leave it
		// out.
		if (activity.typeId == R.string.my_jilu) {
			bundle.putBoolean("jlcx", true);
		}
		Intent intent = new Intent(activity.context, RecordDetailActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
