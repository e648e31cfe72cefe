/*
 * Click handler that opens NewsDetailActivity for one news item. It passes the NewsModel as a
 * Serializable extra under the key newsModel and starts the activity from the owning adapter's
 * context.
 */
package com.talnotra.xumnew.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talnotra.xumnew.activity.NewsDetailActivity;
import com.talnotra.xumnew.db.model.NewsModel;

class NewsItemClickListener implements View.OnClickListener {

    final NewsListAdapter adapter;
    private final NewsModel news;

    NewsItemClickListener(NewsListAdapter adapter, NewsModel news) {
        this.adapter = adapter;
        this.news = news;
    }

    @Override
    public void onClick(View v) {

        // The receiving activity must read the extra under this same key.
        Intent intent = new Intent(adapter.context, NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("newsModel", news);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
