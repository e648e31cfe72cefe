/*
 * Forwards each received broadcast to a BaseNoTitleBroadcastTask posted to the activity's handler,
 * so the work runs on that handler's thread after onReceive returns.
 */
package com.talnotra.xumnew.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BaseNoTitleReceiver extends BroadcastReceiver {
	final BaseNoTitleActivity activity;

	BaseNoTitleReceiver(BaseNoTitleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.handler.post(new BaseNoTitleBroadcastTask(this, intent));
	}
}
