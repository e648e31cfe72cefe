/*
 * Confirm-button handler that removes one media item. It removes the thumbnail view from
 * pictureContainer, the path from mediaPaths, and the file from storage.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;
import android.view.View;

import com.talnotra.xumnew.util.FileUtil;

class UploadProjectRemoveItemListener implements DialogInterface.OnClickListener {

    final UploadProjectActivity activity;
    private final View view;
    private final String path;

    UploadProjectRemoveItemListener(UploadProjectActivity activity, View view, String path) {
        this.activity = activity;
        this.view = view;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }

        // The view and path were fixed when the dialog was built, so removal targets exactly that
        // thumbnail.
        this.activity.pictureContainer.removeView(view);
        // If mediaPaths is null, only the view and the file are removed.
        if (activity.mediaPaths != null) {
            activity.mediaPaths.remove(this.path);
        }

        // file del
        if (FileUtil.fileExists(path)) {
            // A file that is already missing is skipped rather than deleted.
            FileUtil.deleteFile(path);
        }
    }
}
