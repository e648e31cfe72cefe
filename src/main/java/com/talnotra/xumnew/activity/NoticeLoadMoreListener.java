/*
 * Load-more handler that calls requestNotices, which uses whatever pageNumber NoticeActivity
 * currently holds.
 */
package com.talnotra.xumnew.activity;

import com.talnotra.xumnew.ui.OnLoadMoreListener;

class NoticeLoadMoreListener implements OnLoadMoreListener
{
    final NoticeActivity activity;

    NoticeLoadMoreListener(NoticeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMore()
    {
        activity.requestNotices();
    }

}
