/*
 * Cancel handler for the MessageActivity delete dialog that dismisses the dialog; a null dialog is
 * ignored and the stored activity is never read.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

class MessageDialogCancelListener implements DialogInterface.OnCancelListener
{
    final MessageActivity activity;

    MessageDialogCancelListener(MessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        // 取消删除对话框
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }

}
