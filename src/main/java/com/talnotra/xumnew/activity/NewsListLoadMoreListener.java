/*
 * Load-more handler that calls requestNews, which uses whatever pageNumber NewsListActivity
 * currently holds.
 */
package com.talnotra.xumnew.activity;

import com.talnotra.xumnew.ui.OnLoadMoreListener;

class NewsListLoadMoreListener implements OnLoadMoreListener
{
    final NewsListActivity activity;

    NewsListLoadMoreListener(NewsListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMore()
    {
        activity.requestNews();
    }

}
