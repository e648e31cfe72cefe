package com.talnotra.xumnew.ui;

import android.media.MediaRecorder;

/*
* 进行录音时，监控音量大小的一个线程
 */
class  VolumeMonitorThread extends Thread {

    final VoiceImage voiceImage;
    // 在线程中通过这个变量，来控制线程的运行
    private volatile boolean running = true;

    VolumeMonitorThread(VoiceImage voiceImage) {
        this.voiceImage = voiceImage;
    }

    /**
     * Takes effect at the next check of running, up to 200 ms later.
     */
    public void requestStop() {
        this.running = false;
    }

    @Override
    public void run() {

        // Polls every 200 ms until requestStop clears running or the recorder becomes null. An
        // interrupt only cuts one sleep short and does not end the loop.
        while (running) {

            try {

                // 休眠200ms
                Thread.sleep(200);

            } catch (InterruptedException e) {

                e.printStackTrace();
            }

            // Checked again after the sleep, so a stop requested during the sleep sends no further
            // level message. Read once, as the UI thread may null it; one stopped since the check
            // throws and ends the loop.
            MediaRecorder recorder = voiceImage.recorder;
            if (recorder == null || !running) {
                break;
            }

            // 获取声音振幅的值
            int amplitude;
            try {
                amplitude = recorder.getMaxAmplitude();
            } catch (RuntimeException e) {
                break;
            }

            // Zero is skipped because log(0) is negative infinity, and the icon keeps its last
            // level.
            if (amplitude != 0) {

                // 换算为分贝
                double db = 10 * Math.log(amplitude) / Math.log(10);
                // 设置空间更新音量图片
                int voiceDB = (int) db;

                // 不小于38分贝
                if (voiceDB >= 38) {

                    // 10·log10(amplitude): 10000 gives 40 (level 3), 2000 gives 33 (level 2), 500
                    // gives 26 (level 1).
                    voiceImage.levelHandler.sendEmptyMessage(3);

                    // 在32到38分贝之间
                } else if (voiceDB >= 32) {

                    voiceImage.levelHandler.sendEmptyMessage(2);

                    // 在26到32分贝之间
                } else if (voiceDB >= 26) {

                    voiceImage.levelHandler.sendEmptyMessage(1);

                    // 小于26分贝
                } else {

                    voiceImage.levelHandler.sendEmptyMessage(0);
                }

            }
        }
    }

}
