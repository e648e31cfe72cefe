/*
 * Confirms deletion of one notice: it dismisses the dialog, shows a deleting message, and sends a
 * delete request for that notice's id through the activity's deleteRequest.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.model.NoticeModel;

class MessageDeleteClickListener implements DialogInterface.OnClickListener
{
    final MessageActivity activity;

    private final NoticeModel notice;

    MessageDeleteClickListener(MessageActivity activity, NoticeModel notice)
    {
        this.activity = activity;
        this.notice = notice;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // 取消对话框
        if (dialog != null)
        {
            dialog.dismiss();
        }

        // 发送删除请求
        activity.showMessage(R.string.project_deleteing);
        // The notice is the one captured when the dialog was built, so its id is sent even if the
        // list has changed since then.
        activity.deleteRequest.deleteNotice(notice.getNoticeId(), 19);
    }

}
