/*
 * Dialog button handler whose only effect is dismissing the dialog it belongs to.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

class CancelSearchDialogListener implements DialogInterface.OnClickListener {

	private final XumMapActivity activity;

	CancelSearchDialogListener(XumMapActivity a) {
		activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
