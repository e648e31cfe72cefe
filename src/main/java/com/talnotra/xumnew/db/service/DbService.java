/*
 * Bound service that, on bind, creates its binder once and registers the database broadcast
 * receiver for its filter action, accepting only senders that hold the app's broadcast permission.
 * Unbinding unregisters the receiver.
 */
package com.talnotra.xumnew.db.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class DbService extends Service {
	private DbServiceBinder binder;
	private DbServiceBroadcastReceiver receiver;

	@Override
	public IBinder onBind(Intent intent) {
		if (binder == null) {
			binder = new DbServiceBinder(this);
		}
		if (receiver == null) {
			receiver = new DbServiceBroadcastReceiver();
			registerReceiver(receiver, new IntentFilter(
					"xum_db_service_broadcaster_filter"), "com.talnotra.xumnew.permission.BROADCAST", null);
		}
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		unregisterReceiver(receiver);
		return false;
	}
}
