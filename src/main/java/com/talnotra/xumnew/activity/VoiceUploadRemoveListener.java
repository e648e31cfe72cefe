/*
 * Confirm-button handler that deletes one recording. It removes the icon from voiceListLayout, the
 * path from voiceList, and the file from storage. It then rewrites the voice button text with the
 * remaining count.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;
import android.view.View;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.util.FileUtil;

class VoiceUploadRemoveListener implements DialogInterface.OnClickListener {

    final VoiceUploadActivity activity;
    private final View view;
    private final String path;

    VoiceUploadRemoveListener(VoiceUploadActivity activity, View view, String path) {
        this.activity = activity;
        this.view = view;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        this.activity.voiceListLayout.removeView(view);
        if (activity.voiceList != null) {
            // remove(Object) drops the first entry equal to this path.
            activity.voiceList.remove(this.path);
        }

        // file del
        if (FileUtil.fileExists(path)) {
            // A file that is already missing is skipped rather than deleted.
            FileUtil.deleteFile(path);
        }

        String tip;
        // With no recordings left, the button returns to its upload label. Otherwise it shows the
        // ok text with the count; removing one of three shows "(2)".
        if (activity.voiceList.size() == 0) {
            tip = activity.getString(R.string.upload_voice_button);
        } else {
            tip = activity.getString(R.string.upload_voice_ok);
            tip = tip + "(" + activity.voiceList.size() + ")";
        }
        activity.voiceButton.setText(tip);
    }
}
