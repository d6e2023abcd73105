// Stand-in for FileUtil of the FFmpeg wrapper (com.frank.ffmpeg), a native module never published: file-name
// helpers.
package com.frank.ffmpeg.util;

public class FileUtil {

    /**
     * The suffix of the file name with its dot ("/a/b.mp4" gives ".mp4"); null when the name has none.
     */
    public static String getFileSuffix(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot < fileName.lastIndexOf('/')) {
            return null;
        }
        return fileName.substring(dot);
    }
}
