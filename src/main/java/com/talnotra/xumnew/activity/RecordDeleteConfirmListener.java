/*
 * Confirming closes the dialog, shows a progress message and asks DeleteProjectRequest to delete
 * the held project by id under code 17.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.model.ProjectModel;
import com.talnotra.xumnew.http.request.DeleteProjectRequest;

class RecordDeleteConfirmListener implements DialogInterface.OnClickListener {
	
	final RecordListActivity activity;
	private final ProjectModel project;
	
	RecordDeleteConfirmListener(RecordListActivity activity, ProjectModel project) {
		this.activity = activity;
		this.project = project;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog != null){
			dialog.dismiss();
		}
		activity.showMessage(R.string.project_deleteing);
		// Only the id is sent; this listener does not touch the list itself.
		DeleteProjectRequest.getInstance(activity.context).
		deleteProject(project.getId(), 17);
	}

}
