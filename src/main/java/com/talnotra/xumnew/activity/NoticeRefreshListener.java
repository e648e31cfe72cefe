/*
 * Pull-to-refresh handler that resets pageNumber to 1 and deletes cached notices of type 2 before
 * calling requestNotices, so the reload starts from the first page.
 */
package com.talnotra.xumnew.activity;

import com.talnotra.xumnew.ui.OnRefreshListener;

class NoticeRefreshListener implements OnRefreshListener
{
    final NoticeActivity activity;

    NoticeRefreshListener(NoticeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        // 加载第一页数据
        activity.pageNumber = 1;
        activity.noticeCache.deleteByType(2);

        // 加载新数据
        activity.requestNotices();
    }

}
