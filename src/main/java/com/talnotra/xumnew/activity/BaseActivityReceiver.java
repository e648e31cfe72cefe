/*
 * Forwards each received broadcast to a BaseActivityBroadcastTask posted to the activity's
 * handler, so the work runs on that handler's thread after onReceive returns.
 */
package com.talnotra.xumnew.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BaseActivityReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	BaseActivityReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.handler.post(new BaseActivityBroadcastTask(this, intent));
	}
}
