/*
 * Dialog button that removes one attachment in three steps, in order: from the layout, from
 * picturePaths, and from disk.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;
import android.view.View;

import com.talnotra.xumnew.util.FileUtil;

class ProjectUploadRemoveAttachmentListener implements DialogInterface.OnClickListener {

	final ProjectUploadActivity activity;
	
	private final String filePath;
	private final View view;
	
	ProjectUploadRemoveAttachmentListener(ProjectUploadActivity activity, View view, String filePath) {
		this.activity = activity;
		this.view = view;
		this.filePath = filePath;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog != null){
			dialog.dismiss();
		}
		activity.pictureLayout.removeView(view);
		// When picturePaths is null, only the view removal and the file delete run.
		if (activity.picturePaths != null){
			activity.picturePaths.remove(filePath);
		}
		
		// The existence check keeps deleteFile from running on a path that is already gone.
		if (FileUtil.fileExists(filePath)) {
			FileUtil.deleteFile(filePath);
		}
	}
}
