/*
 * Binder handed to bound clients so they can reach the running DbService directly.
 */
package com.talnotra.xumnew.db.service;

import android.os.Binder;

public class DbServiceBinder extends Binder {
	final DbService service;

	public DbServiceBinder(DbService service) {
		this.service = service;
	}

	public DbService getService() {
		return service;
	}

}
