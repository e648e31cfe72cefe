/*
 * Dialog button handler whose only effect is dismissing the dialog that was clicked.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener {

	private final XumMapActivity activity;

	DialogDismissListener2(XumMapActivity a) {
		activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
