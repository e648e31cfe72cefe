/*
 * Closes the dialog whose button was clicked, whichever button it was.
 */
package com.talnotra.xumnew.util;

import android.content.DialogInterface;

/**
 * 	点击后关闭对话框
 */
class DismissClickListener implements DialogInterface.OnClickListener {
	@Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
