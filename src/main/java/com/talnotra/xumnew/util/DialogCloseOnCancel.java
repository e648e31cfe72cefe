/*
 * Dismisses the dialog it is registered on when that dialog is cancelled, ignoring null.
 */
package com.talnotra.xumnew.util;

import android.content.DialogInterface;

class DialogCloseOnCancel implements DialogInterface.OnCancelListener {

	@Override
	public void onCancel(DialogInterface dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
