package com.talnotra.xumnew.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallClickListener implements DialogInterface.OnClickListener
{
    final AboutCallListener phoneHolder;

    private final String phoneNumber;

    CallClickListener(AboutCallListener phoneHolder, String phoneNumber)
    {
        this.phoneHolder = phoneHolder;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        phoneHolder.activity.startActivity(intent);
    }

}
