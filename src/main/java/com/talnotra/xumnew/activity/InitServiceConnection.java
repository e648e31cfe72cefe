package com.talnotra.xumnew.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talnotra.xumnew.db.service.DbServiceBinder;

class InitServiceConnection implements ServiceConnection {
	final InitActivity activity;
	InitServiceConnection(InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		// The service must return a DbServiceBinder, or this cast fails. serviceBound records
		// whether the connection is up.
		DbServiceBinder dbBinder = (DbServiceBinder) binder;
		activity.dbService = dbBinder.getService();
		activity.serviceBound = true;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.serviceBound = false;
	}
}
