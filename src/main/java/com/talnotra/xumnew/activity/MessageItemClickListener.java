/*
 * Opens MessageDetailActivity for a tapped message, passing that row's NoticeModel in a bundle as
 * a serializable extra under "notice_model".
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talnotra.xumnew.db.model.NoticeModel;

class MessageItemClickListener implements AdapterView.OnItemClickListener
{
    final MessageActivity activity;

    MessageItemClickListener(MessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // 消息信息
        NoticeModel noticeModel = (NoticeModel) parent.getItemAtPosition(position);

        // 跳转到详情界面
        Intent intent = new Intent(activity, MessageDetailActivity.class);
        // The adapter's item at this position must be a NoticeModel, otherwise the cast above
        // throws before any intent is built.
        Bundle bundle = new Bundle();
        bundle.putSerializable("notice_model", noticeModel);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

}
