/*
 * Dialog button handler that places a direct phone call to the number it was built with, started
 * through the parent AboutCallListener's activity.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallClickListener implements DialogInterface.OnClickListener
{
    final AboutCallListener parent;

    private final String phoneNumber;

    CallClickListener(AboutCallListener parent, String phoneNumber)
    {
        this.parent = parent;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The number is appended to the tel: scheme unchanged, so it must already be a dialable
        // string.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        parent.activity.startActivity(intent);
    }

}
