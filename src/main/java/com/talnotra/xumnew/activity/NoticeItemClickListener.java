/*
 * Shows a loading message, then opens NewsDetailActivity with the tapped NewsModel in a bundle
 * under "newsModel", started through NoticeActivity's context.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.model.NewsModel;

class NoticeItemClickListener implements AdapterView.OnItemClickListener
{
    final NoticeActivity activity;

    NoticeItemClickListener(NoticeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // 显示提示
        activity.showMessage(R.string.loading);

        // The row item must be a NewsModel, and it must be Serializable for putSerializable below
        // to accept it.
        NewsModel item = (NewsModel) parent.getItemAtPosition(position);

        // 跳转到详情界面
        Intent intent = new Intent(activity.context, NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("newsModel", item);
        intent.putExtras(bundle);
        activity.context.startActivity(intent);

    }

}
