/*
 * Dialog button whose only effect is to dismiss the dialog it belongs to, leaving the activity
 * open.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;
	DismissDialogListener(BaseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
