/*
 * Processes one broadcast Intent for a BaseNoTitleActivity, posted through that activity's handler
 * by BaseNoTitleReceiver. It cancels pending requests, then either reacts to the error code extra
 * with a toast or session expiry, or hands the Intent to handleIntent.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.util.ToastUtils;

class BaseNoTitleBroadcastTask implements Runnable {
	private final BaseNoTitleReceiver receiver;
	private final Intent intent;

	BaseNoTitleBroadcastTask(BaseNoTitleReceiver receiver, Intent intent) {
		this.receiver = receiver;
		this.intent = intent;
	}

	@Override
	public void run() {
		receiver.activity.cancelRequests();
		if (intent.hasExtra("http_broadcast_error_code")) {
			int errorCode = intent.getIntExtra("http_broadcast_error_code", -1);
			if (errorCode == -1) {
				ToastUtils.showToastRes(receiver.activity.context, Toast.LENGTH_LONG, R.string.invalid_value);
			} else if (errorCode == -2) {
				ToastUtils.showToastRes(receiver.activity.context, Toast.LENGTH_LONG, R.string.network_abnormal);
			} else if (errorCode == -3) {
				ToastUtils.showToastRes(receiver.activity.context, Toast.LENGTH_LONG, R.string.network_abnormal);
			} else if (errorCode == -4) {
				// No view reset follows any error here, and codes outside -1 to -4 do nothing at
				// all.
				receiver.activity.onSessionExpired(true);
			}
		} else {
			receiver.activity.handleIntent(intent);
		}
	}
}
