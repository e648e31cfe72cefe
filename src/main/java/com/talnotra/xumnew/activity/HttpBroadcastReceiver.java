/*
 * Forwards every received broadcast intent to the activity's handler as an HttpBroadcastHandler,
 * so the intent is processed there rather than inside onReceive.
 */
package com.talnotra.xumnew.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HttpBroadcastReceiver extends BroadcastReceiver
{
    final MainActivityold activity;

    HttpBroadcastReceiver(MainActivityold activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        activity.handler.post(new HttpBroadcastHandler(this, intent));
    }

}
