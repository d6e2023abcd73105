// Stand-in for FFmpegHandler of the FFmpeg wrapper (com.frank.ffmpeg), a native module never published: runs a
// command on a worker thread and reports to the caller's Handler.
package com.frank.ffmpeg;

import android.os.Handler;

public class FFmpegHandler {
    /**
     * Progress: arg1 percent done, arg2 length of the output in ms.
     */
    public static final int MSG_PROGRESS = 1002;
    /**
     * End of the command: arg1 0 on success, 1 on failure.
     */
    public static final int MSG_FINISH = 1112;

    private final Handler mHandler;

    public FFmpegHandler(Handler handler) {
        this.mHandler = handler;
    }

    public void executeFFmpegCmd(final String[] commandLine) {
        if (commandLine == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                int result = FFmpegCmd.execute(commandLine, new FFmpegCmd.ProgressListener() {
                    @Override
                    public void onProgress(int percent, int durationMs) {
                        mHandler.obtainMessage(MSG_PROGRESS, percent, durationMs).sendToTarget();
                    }
                });
                mHandler.obtainMessage(MSG_FINISH, result, 0).sendToTarget();
            }
        }).start();
    }
}
