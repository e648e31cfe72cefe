/*
 * Dialog button that dismisses the dialog and closes BActivity with RESULT_CANCELED.
 */
package com.talnotra.xumnew.activity;

import android.app.Activity;
import android.content.DialogInterface;

class BackDialogListener implements DialogInterface.OnClickListener {

	final BActivity activity;
	
	BackDialogListener(BActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The result is set before finish() so that it reaches the caller.
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}

}
