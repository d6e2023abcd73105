// Stand-in for FFmpegUtil of the FFmpeg wrapper (com.frank.ffmpeg), a native module never published. It builds
// the ffmpeg argument lists the app runs; FFmpegCmd carries them out without ffmpeg.
package com.frank.ffmpeg.util;

public class FFmpegUtil {

    /**
     * Cuts duration seconds from startTime seconds on, copying the streams (no re-encoding).
     */
    public static String[] cutVideo(String srcFile, int startTime, int duration, String targetFile) {
        return new String[]{"ffmpeg", "-ss", String.valueOf(startTime), "-t", String.valueOf(duration),
                "-i", srcFile, "-c", "copy", "-y", targetFile};
    }

    /**
     * The same stream-copy cut as cutVideo.
     */
    public static String[] cutVideoS(String srcFile, int startTime, int duration, String targetFile) {
        return cutVideo(srcFile, startTime, duration, targetFile);
    }

    /**
     * Saves the frame at time seconds as an image (PNG, or JPEG for a .jpg/.jpeg target).
     */
    public static String[] screenShot(String srcFile, int time, String targetFile) {
        return new String[]{"ffmpeg", "-ss", String.valueOf(time), "-i", srcFile, "-frames:v", "1", "-y", targetFile};
    }
}
