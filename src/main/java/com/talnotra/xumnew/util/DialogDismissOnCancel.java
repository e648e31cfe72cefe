/*
 * On cancel, dismisses the dialog passed in; a null dialog is left alone.
 */
package com.talnotra.xumnew.util;

import android.content.DialogInterface;

class DialogDismissOnCancel implements DialogInterface.OnCancelListener {

	@Override
	public void onCancel(DialogInterface dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}

	}

}
