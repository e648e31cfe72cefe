/*
 * Pull-to-refresh handler that reloads messages by calling requestMessages; it resets no paging or
 * cached state itself.
 */
package com.talnotra.xumnew.activity;

import com.talnotra.xumnew.ui.OnRefreshListener;

class MessageRefreshListener implements OnRefreshListener
{
    final MessageActivity activity;

    MessageRefreshListener(MessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        activity.requestMessages();
    }

}
