/*
 * Dialog button handler that opens a named file. If the file is already in the device download
 * folder, it is installed from there. Otherwise its server URL is opened for viewing.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.talnotra.xumnew.http.ServiceRequest;
import com.talnotra.xumnew.util.ApkInstallIntentFactory;
import com.talnotra.xumnew.util.FileUtil;
import com.talnotra.xumnew.util.IntentFactory;

class SettingOpenFileListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    /**
     * Bare file name. It is appended both to the local download folder and to the server's version
     * path.
     */
    private final String fileName;

    SettingOpenFileListener(SettingActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first so it does not remain behind the activity launched below.
        if (dialog != null) {
            dialog.dismiss();
        }

        // Example: for fileName "a.apk" the local check is "/sdcard/Download/a.apk". If that file
        // is absent, the view intent targets SERVICE_URL + "/version/a.apk".
        if (FileUtil.fileExists("/sdcard/Download/" + fileName)) {
            final Intent intent = ApkInstallIntentFactory.newInstallIntent("/sdcard/Download/" + fileName);
            activity.startActivity(intent);
        } else {
            final Intent intent = IntentFactory.newViewIntent(ServiceRequest.SERVICE_URL + "/version/" + fileName);
            activity.startActivity(intent);
        }
    }
}
