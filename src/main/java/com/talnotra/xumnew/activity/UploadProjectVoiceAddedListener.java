/*
 * Receives a recorded voice file path and adds it as a thumbnail in UploadProjectActivity. No new
 * item is accepted once four are held.
 */
package com.talnotra.xumnew.activity;

import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.ui.ResultCallback;
import com.talnotra.xumnew.util.FileUtil;
import com.talnotra.xumnew.util.ToastUtils;

class UploadProjectVoiceAddedListener implements ResultCallback {

    final UploadProjectActivity activity;

    UploadProjectVoiceAddedListener(UploadProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // When four paths are already held, a toast is shown and the result is dropped; a fifth
        // recording is refused.
        if (activity.mediaPaths.size() == 4) {
            ToastUtils.showToastRes(activity.context, Toast.LENGTH_SHORT, R.string.upload_voice_num);
        } else if (FileUtil.fileExists(result)) {
            if (result != null) {
                activity.currentMediaPath = result;
                activity.addMediaThumb(result);
            }
        }

    }

}
