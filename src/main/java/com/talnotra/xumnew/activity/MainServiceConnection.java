/*
 * Stores the database service in MainActivity once the bind completes, taking it from the
 * DbServiceBinder. It tracks the link in the activity's bound flag, which connect sets and
 * disconnect clears.
 */
package com.talnotra.xumnew.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talnotra.xumnew.db.service.DbServiceBinder;

class MainServiceConnection implements ServiceConnection {
	final MainActivity activity;
	MainServiceConnection(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		DbServiceBinder dbBinder = (DbServiceBinder) binder;
		activity.dbService = dbBinder.getService();
		activity.bound = true;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.bound = false;
	}
}
