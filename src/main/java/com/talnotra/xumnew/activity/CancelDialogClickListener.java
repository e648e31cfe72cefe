/*
 * MessageActivity dialog button handler that dismisses the dialog whatever button was pressed; the
 * stored activity is never read by the click.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener
{
    final MessageActivity activity;

    CancelDialogClickListener(MessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // 取消对话框
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }

}
