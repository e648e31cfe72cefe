package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

/**
 * Cancel button of the route dialog: only dismisses it.
 */
class CancelRadiusDialogListener implements DialogInterface.OnClickListener {

	private final XumMapActivity activity;

	CancelRadiusDialogListener(XumMapActivity a) {
		activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
