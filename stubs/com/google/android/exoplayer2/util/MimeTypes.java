// Stand-in for MimeTypes of ExoPlayer 2.7 (com.google.android.exoplayer2), whose 2.7-era API Maven Central
// does not serve. Minified names as the app uses them.
package com.google.android.exoplayer2.util;

public final class MimeTypes {
    private MimeTypes() {
    }

    /**
     * isVideo(String)
     */
    public static boolean i(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    /**
     * isAudio(String)
     */
    public static boolean g(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }
}
