/*
 * Long-pressing a row hands that row's ProjectModel to RecordListActivity.confirmDelete rather
 * than deleting it directly.
 */
package com.talnotra.xumnew.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talnotra.xumnew.db.model.ProjectModel;

class RecordListItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final RecordListActivity activity;
	
	RecordListItemLongClickListener(RecordListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The item comes from the adapter at the pressed position and is cast to ProjectModel.
		ProjectModel projectModel = (ProjectModel) parent.getItemAtPosition(position);
		activity.confirmDelete(projectModel);
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

}
