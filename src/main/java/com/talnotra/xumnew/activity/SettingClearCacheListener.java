/*
 * Dialog button handler in SettingActivity. It resets the stored session through DbManager, then
 * closes every activity via finishAll.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

import com.talnotra.xumnew.db.manager.DbManager;

class SettingClearCacheListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    SettingClearCacheListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A new DbManager is built on the activity's context just for this reset. The reset runs
        // before finishAll.
        new DbManager(activity.context).resetSession();
        activity.finishAll();
    }
}
