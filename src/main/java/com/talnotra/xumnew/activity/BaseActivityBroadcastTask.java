/*
 * Processes one broadcast Intent for a BaseActivity, posted through the activity's handler by
 * BaseActivityReceiver. Pending requests are cancelled first. An Intent carrying the error code
 * extra leads to a toast or session expiry and then a view reset through initViews. Any other
 * Intent is passed to the activity's handleIntent.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.util.ToastUtils;

class BaseActivityBroadcastTask implements Runnable {
	private final BaseActivityReceiver receiver;

	private final Intent intent;

	BaseActivityBroadcastTask(BaseActivityReceiver receiver, Intent intent) {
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
				// Codes outside -1 to -4 show nothing but still reach initViews below.
				receiver.activity.onSessionExpired(true);
			}
			receiver.activity.initViews();
		} else {
			receiver.activity.handleIntent(intent);
		}
	}
}
