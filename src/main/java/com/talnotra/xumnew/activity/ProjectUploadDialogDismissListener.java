/*
 * Dialog button that only dismisses its dialog, skipping the call when the dialog argument is
 * null.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

class ProjectUploadDialogDismissListener implements DialogInterface.OnClickListener {

	final ProjectUploadActivity activity;
	ProjectUploadDialogDismissListener(ProjectUploadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
