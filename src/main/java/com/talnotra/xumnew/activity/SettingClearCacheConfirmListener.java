package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

class SettingClearCacheConfirmListener implements DialogInterface.OnClickListener {

	final SettingActivity activity;
	
	SettingClearCacheConfirmListener(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog != null) {
			dialog.dismiss();
		}
		// 清除登录信息
		activity.session.clearUserSession();
		// After the login is cleared, every activity is closed through finishAll.
		activity.finishAll();
	}

}
