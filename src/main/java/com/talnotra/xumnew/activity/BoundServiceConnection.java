/*
 * Takes the binder from the bound database service, casts it to DbServiceBinder, and stores the
 * service and a bound flag on the MainActivityold instance. On disconnect it clears only the flag.
 */
package com.talnotra.xumnew.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talnotra.xumnew.db.service.DbServiceBinder;

class BoundServiceConnection implements ServiceConnection
{
    final MainActivityold activity;

    BoundServiceConnection(MainActivityold activity)
    {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        // Any binder that is not a DbServiceBinder makes this cast throw ClassCastException.
        DbServiceBinder binder = (DbServiceBinder) service;
        activity.dbService = binder.getService();
        activity.serviceBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        // dbService keeps its last value after disconnection, so callers must test serviceBound
        // rather than checking for null.
        activity.serviceBound = false;
    }

}
