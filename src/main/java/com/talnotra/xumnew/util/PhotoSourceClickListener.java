/*
 * Handles a tap in the photo source dialog: item 0 starts the gallery pick with request code 2,
 * item 1 starts the camera with code 1, and any tap then dismisses the dialog.
 */
package com.talnotra.xumnew.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class PhotoSourceClickListener implements DialogInterface.OnClickListener {

	private final Activity activity;

	PhotoSourceClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		Intent intent = null;
		switch (id) {
		case 0:
			intent = PhotoPicker.createGalleryIntent(activity);
			if (intent != null) {
				activity.startActivityForResult(intent, 2);
			}
			break;
		case 1:
			intent = PhotoPicker.createCaptureIntent(activity);
			if (intent != null) {
				activity.startActivityForResult(intent, 1);
			}
			break;
		}
		dialog.dismiss();
	}
}
