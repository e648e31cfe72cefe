/*
 * Opens MessageActivity from MainActivity only when checkLoginExpired returns false; an expired
 * login leaves the click with no further effect here.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.view.View;

class MessageClickListener implements View.OnClickListener
{
    final MainActivity activity;

    MessageClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        if (!activity.checkLoginExpired())
        {
            Intent intent = new Intent(activity.context, MessageActivity.class);
            activity.startActivity(intent);
        }
    }

}
