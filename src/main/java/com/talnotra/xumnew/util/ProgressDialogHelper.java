package com.talnotra.xumnew.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Holds one shared dialog. Only one can exist at a time; it belongs to the screen that showed it,
 * and a call from another screen or dismissProgress replaces it.
 */
public class ProgressDialogHelper {

    private static ProgressDialog progressDialog = null;

    /**
     * Dismisses the progress dialog.
     */
    public static void dismissProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * Shows the progress dialog.
     *
     * @param params the parameters of the progress dialog
     */
    public static void showProgress(Context context, ProgressParams params) {
        if (context != null && params != null) {

            // An existing dialog of the same screen is reconfigured rather than stacked; another
            // screen gets a new one, as the old one's window may be gone.
            if (progressDialog == null || progressDialog.getOwnerActivity() != context) {
                progressDialog = new ProgressDialog(context);
                if (progressDialog == null)
                    return;

            }

            if (params.iconId > 0) {
                progressDialog.setIcon(params.iconId);
            }
            // messageId wins over message. If neither is given, the previous message stays.
            if (params.messageId > 0) {
                progressDialog.setMessage(context.getString(params.messageId));
            } else if (params.message != null && params.message.length() > 0) {
                progressDialog.setMessage(params.message);
            }
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The listener is attached only when the dialog is cancelable.
            if (params.cancelable && params.cancelListener != null) {
                progressDialog.setOnCancelListener(params.cancelListener);
            }
            progressDialog.setCancelable(params.cancelable);

            progressDialog.show();
        }
    }
}
