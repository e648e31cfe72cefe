/*
 * Negative-button handler of the hot line confirm dialog; a click simply dismisses the dialog that
 * raised it.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final HotLineItemClickListener parent;
	DialogDismissListener(HotLineItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
