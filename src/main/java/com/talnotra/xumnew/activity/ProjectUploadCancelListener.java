/*
 * Cancel callback for a ProjectUploadActivity dialog; it dismisses the dialog when one is given
 * and does nothing when it is null.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

class ProjectUploadCancelListener implements DialogInterface.OnCancelListener {

	final ProjectUploadActivity activity;
	ProjectUploadCancelListener(ProjectUploadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
