/*
 * On a long press over a message row, asks MessageActivity to show the delete dialog for that
 * row's NoticeModel.
 */
package com.talnotra.xumnew.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talnotra.xumnew.db.model.NoticeModel;

class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final MessageActivity activity;

    MessageItemLongClickListener(MessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        NoticeModel model = (NoticeModel) parent.getItemAtPosition(position);

        // 显示删除对话框
        activity.showDeleteDialog(model);

        // Returning false tells the list that the long press was not consumed.
        return false;
    }

}
