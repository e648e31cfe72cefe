/*
 * Runs on the activity's handler for each timer tick. It ends the recording when the countdown is
 * zero, and otherwise shows the remaining time.
 */
package com.talnotra.xumnew.activity;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.util.DateFormatter;

class RecordTickTask implements Runnable
{
    final RecordTimerTask task;

    RecordTickTask(RecordTimerTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        // 如果显示的时间为0为，则停止录制
        if (task.activity.timeInSeconds == 0)
        {
            // This repeats the button's stop sequence: cancel the timer, reset to 10 seconds,
            // release the recorder, relock the camera, and finish with the result.
            task.activity.recordButton.setEnabled(false);
            task.activity.timer.cancel();
            task.activity.timeText.setText("00:00:10");
            task.activity.timeInSeconds = 10;
            task.activity.recorder.stop();
            task.activity.recorder.release();
            task.activity.recorder = null;
            task.activity.isRecording = false;
            task.activity.recordButton.setEnabled(true);
            task.activity.recordButton.setText(R.string.start);

            if (task.activity.camera != null)
            {
                task.activity.camera.lock();
            }

            task.activity.finishWithResult();
        }

        // For example, after the first tick timeInSeconds is 9 and that value is formatted; after
        // the zero branch the reset value of 10 is shown.
        String time = DateFormatter.formatSeconds(task.activity.timeInSeconds);
        task.activity.timeText.setText(time);

    }

}
