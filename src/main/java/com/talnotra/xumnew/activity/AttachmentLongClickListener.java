/*
 * Long-pressing an attachment view opens ProjectUploadActivity's delete dialog for the stored
 * path.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

class AttachmentLongClickListener implements View.OnLongClickListener {
	
	String path;
	
	final ProjectUploadActivity activity;
	
	AttachmentLongClickListener(ProjectUploadActivity activity, String path) {
		this.activity = activity;
		// A null path fails here with NullPointerException, when the listener is built.
		this.path = path.toString();
	}

	@Override
	public boolean onLongClick(View v) {
		activity.showDeleteDialog(v, path, false);
		return true;
	}
}
