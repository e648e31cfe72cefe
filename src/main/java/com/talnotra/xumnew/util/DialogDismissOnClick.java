/*
 * Dismisses the dialog on any button or item click, whatever the which value.
 */
package com.talnotra.xumnew.util;

import android.content.DialogInterface;

class DialogDismissOnClick implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
