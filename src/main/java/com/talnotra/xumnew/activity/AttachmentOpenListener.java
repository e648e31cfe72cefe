/*
 * Tapping an attachment opens it: image projects go to SingleImageBrowseActitvity and all other
 * projects go to MediaActivity.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.view.View;

class AttachmentOpenListener implements View.OnClickListener {
	
	String path;
	
	final ProjectUploadActivity activity; 
	
	AttachmentOpenListener(ProjectUploadActivity activity, String path) {
		this.activity = activity;
		this.path = path.toString();
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Only projectType 1 is treated as an image; any other value, such as 3, is sent under the
		// "video" key.
		if (activity.projectType == 1) {
			intent = new Intent(activity.context, SingleImageBrowseActitvity.class);
			intent.putExtra("img", path);
		} else {
			intent = new Intent(activity.context, MediaActivity.class);
			intent.putExtra("video", path);
		}
		activity.startActivity(intent);
	}

}
