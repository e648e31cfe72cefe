/*
 * Tapping shows a loading message, then starts ChoosePointOnMapActivity for a result. The result
 * comes back to ProjectUploadActivity.onActivityResult tagged with request code 5.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.view.View;

import com.talnotra.xumnew.R;

class ProjectUploadMapListener implements View.OnClickListener {
	final ProjectUploadActivity activity;
	
	ProjectUploadMapListener(ProjectUploadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showMessage(R.string.loading);
		Intent intent = new Intent();
		intent.setClass(activity, ChoosePointOnMapActivity.class);
		activity.startActivityForResult(intent, 5);
	}
}
