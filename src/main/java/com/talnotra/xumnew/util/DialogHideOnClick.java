/*
 * Dismisses a non-null dialog on click; showPhotoSourceDialog uses it for the cancel button.
 */
package com.talnotra.xumnew.util;

import android.content.DialogInterface;

class DialogHideOnClick implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int id) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
