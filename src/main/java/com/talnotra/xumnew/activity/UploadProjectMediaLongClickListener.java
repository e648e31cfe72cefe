/*
 * Long-press handler for a media thumbnail. It asks UploadProjectActivity to confirm deleting the
 * file at path.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

class UploadProjectMediaLongClickListener implements View.OnLongClickListener {

    final UploadProjectActivity activity;
    String path;

    UploadProjectMediaLongClickListener(UploadProjectActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.showDeleteConfirm(v, path, false);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
