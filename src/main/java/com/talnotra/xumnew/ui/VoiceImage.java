/*
 * Turns an ImageView into a hold-to-record control. Pressing picks a new voice file path, shows a
 * top-anchored dialog holding a microphone image, and starts a MediaRecorder along with a
 * VolumeMonitorThread. Releasing stops both and closes the dialog; it then either discards a clip
 * under two seconds or hands its path to the ResultCallback's onResult. A cancelled gesture stops
 * recording and deletes the file. The recorder, level handler and static volumeImage are
 * package-visible so helper classes can reach them, and the dialog's dismiss listener calls
 * stopRecording as well.
 */
package com.talnotra.xumnew.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.util.FileUtil;
import com.talnotra.xumnew.util.MediaPathManager;
import com.talnotra.xumnew.util.ToastUtils;
import com.talnotra.xumnew.util.ViewUtils;

import java.io.IOException;

public class VoiceImage extends ImageView{

    /**
     * Static, and assigned on every press that opens a dialog, so it refers to the image of the
     * latest dialog built.
     */
    static ImageView volumeImage;
    /**
     * Microphone icons at indices 0 to 3; the dialog opens showing the first.
     */
    static int[] volumeIcons = {R.drawable.mic_2, R.drawable.mic_3,
            R.drawable.mic_4, R.drawable.mic_5};
    private long startTime;
    private Context context = null;
    private Dialog recordDialog;
    private String savePath = null;
    private DialogInterface.OnDismissListener dismissListener = new VoiceImageDismissListener(this);
    /**
     * Null whenever no recording is running; finishRecording uses this to tell a started press
     * from one that never recorded.
     */
    MediaRecorder recorder;
    private VolumeMonitorThread levelThread;
    Handler levelHandler;
    /**
     * Called only for clips of at least two seconds.
     */
    private ResultCallback recordFinishedListener;

    public VoiceImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHandler();
        this.context = context;
    }

    private void initHandler() {
        levelHandler = new VolumeHandler();
    }

    public VoiceImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandler();
        this.context = context;
    }

    public VoiceImage(Context context) {
        super(context);
        initHandler();
        this.context = context;
    }

    private void showRecordDialog() {

        // If storage is not mounted, or MediaPathManager yields no path, only a toast appears and
        // no recorder or dialog is created, so the following UP finds nothing to stop.
        if (!FileUtil.isStorageMounted()) {
            ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.sd_card_not_exsit);
        } else {
            savePath = MediaPathManager.getInstance().newVoicePath();
            if (savePath == null || savePath.length() <= 0) {
                ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.sd_card_not_exsit);
                return;
            }
            // finishRecording measures the hold from this moment.
            startTime = System.currentTimeMillis();
            recordDialog = new Dialog(getContext(), R.style.like_toast_dialog_style);
            volumeImage = new ImageView(getContext());
            volumeImage.setImageResource(R.drawable.mic_2);
            volumeImage.setAdjustViewBounds(true);
            // The image is capped in both directions at the size ViewUtils.dpToPx returns for 80.
            volumeImage.setMaxHeight(ViewUtils.dpToPx(context, 80.0F));
            volumeImage.setMaxWidth(ViewUtils.dpToPx(context, 80.0F));
            recordDialog.setContentView(volumeImage, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
            recordDialog.setOnDismissListener(dismissListener);
            recordDialog.getWindow().getAttributes().gravity = Gravity.TOP;

            // The recorder starts before the dialog is shown.
            startRecording();
            recordDialog.show();

        }
    }

    private void finishRecording() {

        // No recorder means DOWN started no recording, so there is nothing to report or delete.
        boolean recording = recorder != null;
        stopRecording();
        if (recordDialog != null) {
            recordDialog.dismiss();
        }
        if (!recording) {
            return;
        }

        long time = System.currentTimeMillis() - startTime;
        // For example, a release after 1999 ms deletes the file with the too-short toast, while at
        // 2000 ms the path goes to the callback.
        if (time < 2000) {
            ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.upload_voice_toast_short);
            FileUtil.deleteFile(savePath);
        } else {
            if (recordFinishedListener != null) {
                recordFinishedListener.onResult(savePath);
            }
        }
    }

    /**
     * Runs on ACTION_CANCEL with no duration check: it shows the upload_voice_toast_clean message
     * and deletes the file at savePath.
     */
    private void cancelRecording() {
        stopRecording();
        if (recordDialog != null) {
            recordDialog.dismiss();
        }
        ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.upload_voice_toast_clean);
        FileUtil.deleteFile(savePath);
    }

    private void startRecording() {

        recorder = new MediaRecorder();
        // These calls follow MediaRecorder's required order: audio source, then output format,
        // then encoder and output file, then prepare and start.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(savePath);

        try {
            recorder.prepare();
        } catch (IOException ex) {
            // A failed prepare leaves recorder null, so no monitor thread starts and the later UP
            // returns early.
            ex.printStackTrace();
            recorder.release();
            recorder = null;
            return;
        }

        recorder.start();
        // Created with this view, and started only after recorder.start succeeds.
        levelThread = new VolumeMonitorThread(this);
        levelThread.start();
    }

    /**
     * Repeat calls do nothing, because each field is nulled once handled; the dismiss listener
     * calling it after finishRecording or cancelRecording therefore finds nothing left.
     */
    final void stopRecording() {
        if (levelThread != null) {
            // The monitor is asked to stop before the recorder is stopped and released.
            levelThread.requestStop();
            levelThread = null;
        }
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ex) {
                // Thrown when no audio was captured yet; the too-short check then deletes the file.
                ex.printStackTrace();
            }
            // The recorder is freed whether or not stop threw.
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setBackgroundResource(R.drawable.add_voice_press);
                showRecordDialog();
                break;
            case MotionEvent.ACTION_UP:
                setBackgroundResource(R.drawable.icon_add_voice);
                finishRecording();
                break;

            case MotionEvent.ACTION_CANCEL:
                setBackgroundResource(R.drawable.icon_add_voice);
                cancelRecording();
                break;
        }

        // Consumes every event so the view keeps receiving UP and CANCEL after DOWN; ImageView's
        // own touch handling is skipped.
        return true;
    }

    public void setOnFinishedRecordListener(ResultCallback listener) {
        recordFinishedListener = listener;
    }

    /**
     * showRecordDialog assigns a fresh path on every press, replacing this value.
     */
    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
