package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

/**
 * Cancel button of the logout dialog; closes it and clears nothing.
 */
class SettingClearCacheCancelListener implements DialogInterface.OnClickListener {

	final SettingActivity activity;
	
	SettingClearCacheCancelListener(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
