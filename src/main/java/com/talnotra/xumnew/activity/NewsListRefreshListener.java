/*
 * Pull-to-refresh handler that resets pageNumber to 1 and deletes cached news of type 1 before
 * calling requestNews, so the reload starts from the first page.
 */
package com.talnotra.xumnew.activity;

import com.talnotra.xumnew.ui.OnRefreshListener;

class NewsListRefreshListener implements OnRefreshListener
{
    final NewsListActivity activity;

    NewsListRefreshListener(NewsListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        // 加载第一页数据
        activity.pageNumber = 1;
        activity.newsCache.deleteByType(1);

        // 加载新数据
        activity.requestNews();
    }

}
