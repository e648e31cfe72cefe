/*
 * Update dialog button handler. It dismisses the dialog, then installs the named APK from the
 * Download folder if the file is already there. Otherwise it opens a view intent for the server's
 * version URL for that file.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.talnotra.xumnew.http.ServiceRequest;
import com.talnotra.xumnew.util.ApkInstallIntentFactory;
import com.talnotra.xumnew.util.FileUtil;
import com.talnotra.xumnew.util.IntentFactory;

class UpdateDialogClickListener implements DialogInterface.OnClickListener
{
    final MainActivityold activity;
    private final String fileName;

    UpdateDialogClickListener(MainActivityold activity, String fileName)
    {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (dialog != null)
        {
            dialog.dismiss();
        }

        // The check and the install intent build the same path; for a file "a.apk", the fallback
        // URL is SERVICE_URL + "/version/a.apk".
        if (FileUtil.fileExists("/sdcard/Download/" + fileName))
        {
            // 如果本地已经存在安装文件
            Intent intent = ApkInstallIntentFactory.newInstallIntent("/sdcard/Download/" + fileName);
            activity.startActivity(intent);
        }
        else
        {
            // 如果本地不存在安装文件，使用浏览器下载
            Intent intent = IntentFactory.newViewIntent(ServiceRequest.SERVICE_URL + "/version/" + fileName);
            activity.startActivity(intent);
        }
    }

}
