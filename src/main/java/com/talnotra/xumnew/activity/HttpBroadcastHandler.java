/*
 * Runs when HttpBroadcastReceiver posts it to the activity's handler. It reads the broadcast's
 * message code, and for code 13 it parses a version and file name from the success response. When
 * a version is present it offers the update dialog, and in every code-13 case it then unregisters
 * the activity's action receiver.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;

import com.talnotra.xumnew.http.parser.VersionParser;

class HttpBroadcastHandler implements Runnable
{
    final HttpBroadcastReceiver receiver;
    private final Intent intent;

    HttpBroadcastHandler(HttpBroadcastReceiver receiver, Intent intent)
    {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run()
    {
        if (intent != null)
        {
            // A missing extra gives -1, which falls into the default branch and is ignored, as is
            // a null intent.
            switch (intent.getIntExtra("http_broadcast_message", -1))
            {
                case 13:
                    String info = intent.getStringExtra("http_broadcast_success_response");
                    String version = VersionParser.getInstance().parseVersion(info);
                    String fileName = VersionParser.getInstance().parseFileName(info);

                    // 检测新版
                    if (version != null && version.length() > 0)
                    {
                        receiver.activity.showUpdateDialog(fileName, version);
                    }
                    // The receiver is unregistered and cleared whether or not a version was found,
                    // so only the first code-13 broadcast per registration reaches this branch.
                    receiver.activity.unregisterReceiver(receiver.activity.actionReceiver);
                    receiver.activity.actionReceiver = null;
                    break;
                default:
                    break;
            }
        }

    }

}
