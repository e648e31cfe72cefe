/*
 * Button listener that dismisses the dialog and does nothing when the dialog is null; showMessage
 * uses it for OK.
 */
package com.talnotra.xumnew.util;

import android.content.DialogInterface;

/**
 * 安全的Dismiss, 防止Dialog为null的情况
 */
class SafeDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
