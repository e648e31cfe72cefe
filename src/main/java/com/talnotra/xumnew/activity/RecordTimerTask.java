/*
 * Timer task that decrements the activity's countdown on the timer thread, then posts a
 * RecordTickTask to the handler to update the screen.
 */
package com.talnotra.xumnew.activity;

import java.util.TimerTask;

class RecordTimerTask extends TimerTask
{
    final MediaRecordActivity activity;

    RecordTimerTask(MediaRecordActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.timeInSeconds--;
        activity.handler.post(new RecordTickTask(this));
    }

}
