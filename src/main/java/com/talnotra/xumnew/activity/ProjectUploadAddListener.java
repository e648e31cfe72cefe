/*
 * Tapping hides the soft keyboard for the tapped view first, then hands off to
 * ProjectUploadActivity.addAttachment.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

import com.talnotra.xumnew.util.ViewUtils;

class ProjectUploadAddListener implements View.OnClickListener {

	final ProjectUploadActivity activity;
	
	ProjectUploadAddListener(ProjectUploadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ViewUtils.hideKeyboard(activity.context, v);
		activity.addAttachment();
	}

}
