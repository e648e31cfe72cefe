/*
 * Toggles video recording for MediaRecordActivity. When idle, it unlocks the camera, configures
 * and starts a new MediaRecorder, and starts the countdown timer. When recording, it stops the
 * timer, resets the countdown to ten seconds, releases the recorder, relocks the camera and
 * finishes with the result. The isRecording flag, recorder, camera and timer are shared with
 * RecordTickTask, which runs the same stop sequence when the countdown reaches zero.
 */
package com.talnotra.xumnew.activity;

import android.media.MediaRecorder;
import android.view.View;

import com.talnotra.xumnew.R;

import java.io.IOException;

class RecordButtonClickListener implements View.OnClickListener
{
    final MediaRecordActivity activity;

    RecordButtonClickListener(MediaRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (!activity.isRecording)
        {
            // The camera is unlocked so the MediaRecorder can use it through setCamera; every
            // failure and stop path locks it again.
            activity.camera.unlock();

            activity.recorder = new MediaRecorder();
            activity.recorder.setCamera(activity.camera);
            activity.recorder.setOrientationHint(90);
            // The button stays disabled during setup so a second click cannot build another
            // recorder; both success and failure enable it again.
            activity.recordButton.setEnabled(false);
            // MediaRecorder needs the sources set before the output format, and the format before
            // encoders, size and bit rate; reordering these calls throws IllegalStateException.
            activity.recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            activity.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            activity.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            activity.recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            activity.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            activity.recorder.setVideoSize(640, 480);
            activity.recorder.setVideoEncodingBitRate(1638400);

            activity.recorder.setOutputFile(activity.videoPath);
            activity.recorder.setPreviewDisplay(activity.surfaceHolder.getSurface());
            try
            {
                activity.recorder.prepare();
                activity.recorder.start();
                // isRecording becomes true only after start succeeds, so a failed prepare or start
                // leaves the next click on this idle branch.
                activity.startTimer();
                activity.isRecording = true;
                activity.recordButton.setEnabled(true);
                activity.recordButton.setText(R.string.stop);
            }
            catch (IllegalStateException e)
            {
                // On failure, the recorder is released and cleared, and the button and camera
                // return to the idle state.
                activity.isRecording = false;
                activity.recordButton.setText(R.string.start);
                activity.recordButton.setEnabled(true);
                activity.recorder.release();
                activity.recorder = null;
                activity.camera.lock();
                e.printStackTrace();
            }
            catch (IOException e)
            {
                activity.isRecording = false;
                activity.recordButton.setText(R.string.start);
                activity.recordButton.setEnabled(true);
                activity.recorder.release();
                activity.recorder = null;
                activity.camera.lock();
                e.printStackTrace();
            }
        }
        else
        {
            // With a null recorder, the click does nothing.
            if (activity.recorder != null)
            {
                activity.recordButton.setEnabled(false);
                // The timer is cancelled first so no further ticks run during teardown; "00:00:10"
                // matches the reset value of 10 seconds.
                activity.timer.cancel();
                activity.timeText.setText("00:00:10");
                activity.timeInSeconds = 10;
                activity.recorder.stop();
                activity.recorder.release();
                activity.recorder = null;
                activity.isRecording = false;
                activity.recordButton.setEnabled(true);
                activity.recordButton.setText(R.string.start);

                if (activity.camera != null)
                {
                    activity.camera.lock();
                }

                activity.finishWithResult();
            }
        }

    }

}
