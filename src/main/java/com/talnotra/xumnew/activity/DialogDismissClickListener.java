/*
 * Button handler for MainActivityold dialogs that dismisses the dialog whichever button was
 * pressed; the stored activity reference is kept but never read.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

/**
 * 点击对话框按钮后消失
 */
class DialogDismissClickListener implements DialogInterface.OnClickListener
{
    final MainActivityold activity;

    DialogDismissClickListener(MainActivityold activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }

}
