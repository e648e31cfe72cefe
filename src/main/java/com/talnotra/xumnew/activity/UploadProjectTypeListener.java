/*
 * Tab click handler that switches UploadProjectActivity between type 1 (picture tab), type 2
 * (voice tab) and type 3 (video tab). It sets mediaType, shows only the matching tab and swaps the
 * add button image. voiceEdit is shown only for type 2. Every collected media path and thumbnail
 * is then dropped.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

import com.talnotra.xumnew.R;

class UploadProjectTypeListener implements View.OnClickListener {

    final UploadProjectActivity activity;
    /**
     * Fixed for each listener. The constructor always overwrites -1, and any value other than 1 to
     * 3 reaches the default branch.
     */
    private int type = -1;

    public UploadProjectTypeListener(UploadProjectActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 1:
                activity.mediaType = 1;
                activity.picTab.setVisibility(View.VISIBLE);
                activity.vodTab.setVisibility(View.GONE);
                activity.voiceTab.setVisibility(View.GONE);
                activity.pictureEditButton.setImageResource(R.drawable.uploading_add_pic_state);
                activity.voiceEdit.setVisibility(View.GONE);
                activity.pictureEditButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                activity.mediaType = 2;
                activity.picTab.setVisibility(View.GONE);
                activity.vodTab.setVisibility(View.GONE);
                activity.voiceTab.setVisibility(View.VISIBLE);
                activity.pictureEditButton.setImageResource(R.drawable.uploading_add_voice_state);
                activity.voiceEdit.setVisibility(View.VISIBLE);
                // In voice mode the add button is INVISIBLE rather than GONE, so it keeps its
                // layout space while voiceEdit is shown.
                activity.pictureEditButton.setVisibility(View.INVISIBLE);
                break;
            case 3:
                activity.mediaType = 3;
                activity.picTab.setVisibility(View.GONE);
                activity.vodTab.setVisibility(View.VISIBLE);
                activity.voiceTab.setVisibility(View.GONE);
                activity.pictureEditButton.setImageResource(R.drawable.uploading_add_vod_state);
                activity.voiceEdit.setVisibility(View.GONE);
                activity.pictureEditButton.setVisibility(View.VISIBLE);
                break;
            // An unknown type changes no views, but the clearing below still runs.
            default:
                break;
        }
        // 切换Tab 清空已有Mediapath
        activity.mediaPaths.clear();
        // Paths were cleared just above. Removing all thumbnails keeps pictureContainer in step
        // with the emptied list, so media of the old type cannot be saved under the new mediaType.
        // This also happens when the current tab is clicked again.
        activity.pictureContainer.removeAllViews();

    }
}
