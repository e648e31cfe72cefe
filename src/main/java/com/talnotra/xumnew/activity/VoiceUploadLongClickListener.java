/*
 * Long-press handler on a voice icon. It asks VoiceUploadActivity to confirm deleting the
 * recording at path.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

class VoiceUploadLongClickListener implements View.OnLongClickListener {

    final VoiceUploadAddListener parent;
    private final String path;

    VoiceUploadLongClickListener(VoiceUploadAddListener parent, String path) {
        this.parent = parent;
        this.path = path;
    }

    @Override
    public boolean onLongClick(View v) {
        parent.activity.confirmDeleteVoice(v, path);
        // Returning true consumes the long press, so the play click does not also fire.
        return true;
    }
}
