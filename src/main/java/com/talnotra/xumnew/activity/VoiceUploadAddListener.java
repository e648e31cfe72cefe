/*
 * Receives each finished recording for VoiceUploadActivity and keeps at most four. Each accepted
 * file's path is appended to voiceList, the voice button shows the new count, and an icon is added
 * to voiceListLayout. The icon's play and delete listeners hold this listener to reach the
 * activity.
 */
package com.talnotra.xumnew.activity;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.ui.OnRecordFinishedListener;
import com.talnotra.xumnew.util.CommonUtil;
import com.talnotra.xumnew.util.FileUtil;
import com.talnotra.xumnew.util.ToastUtils;

class VoiceUploadAddListener implements OnRecordFinishedListener {

    final VoiceUploadActivity activity;

    VoiceUploadAddListener(VoiceUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordFinished(String result) {
        // At four recordings a toast is shown and the new file is not added, so this path never
        // grows voiceList past four.
        if (activity.voiceList.size() == 4) {
            ToastUtils.showToastRes(activity.context, Toast.LENGTH_SHORT, R.string.upload_voice_num);
        } else if (FileUtil.fileExists(result)) {
            activity.voiceList.add(result);
            String tip = activity.getString(R.string.upload_voice_ok);
            // The count shown is the size after adding. Example: the third recording shows the ok
            // text followed by "(3)".
            String resultTip = tip + "(" + activity.voiceList.size() + ")";
            activity.voiceButton.setText(resultTip);
            // voiceIcon is overwritten for each recording. Earlier icons stay in the layout, and
            // each keeps its own path through its listeners.
            activity.voiceIcon = new ImageView(activity.context);
            activity.voiceIcon.setBackgroundResource(R.drawable.img_bg_stateful);
            activity.voiceIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // 70 by 40 dp is converted to pixels for the current screen density.
            activity.voiceIcon.setLayoutParams(new ViewGroup.LayoutParams(CommonUtil.dpToPx(activity.context,
                    70.0F), CommonUtil.dpToPx(activity.context, 40.0F)));
            activity.voiceIcon.setPadding(0, 5, 0, 0);
            activity.voiceListLayout.addView(activity.voiceIcon);
            activity.voiceIcon.setOnClickListener(new VoiceUploadPlayListener(this, result));
            activity.voiceIcon.setOnLongClickListener(new VoiceUploadLongClickListener(this,
                    result));
        }
    }
}
