/*
 * Links LoginingActivity to the database service. On connect it unwraps the DbServiceBinder,
 * stores the service in the activity and sets isConnected, which disconnect clears. Any other
 * binder type makes the cast throw.
 */
package com.talnotra.xumnew.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talnotra.xumnew.db.service.DbServiceBinder;

class LoginingServiceConnection implements ServiceConnection {
	final LoginingActivity activity;
	LoginingServiceConnection(LoginingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		DbServiceBinder dbBinder = (DbServiceBinder) binder;
		activity.dbService = dbBinder.getService();
		activity.isConnected = true;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.isConnected = false;
	}
}
