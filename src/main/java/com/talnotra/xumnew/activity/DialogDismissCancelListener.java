/*
 * Cancel handler for MainActivityold dialogs that dismisses the cancelled dialog; a null dialog is
 * ignored and the stored activity is never used.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

class DialogDismissCancelListener implements DialogInterface.OnCancelListener
{
    final MainActivityold activity;

    DialogDismissCancelListener(MainActivityold activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }

}
