// Stand-in for Format of ExoPlayer 2.7 (com.google.android.exoplayer2), whose 2.7-era API Maven Central does
// not serve. It keeps the minified field names the app reads; -1 (NO_VALUE) marks an unknown number.
package com.google.android.exoplayer2;

public final class Format {
    public static final int NO_VALUE = -1;

    /**
     * id
     */
    public final String c;
    /**
     * bitrate
     */
    public final int d;
    /**
     * sampleMimeType
     */
    public final String h;
    /**
     * width
     */
    public final int l;
    /**
     * height
     */
    public final int m;
    /**
     * channelCount
     */
    public final int t;
    /**
     * sampleRate
     */
    public final int u;
    /**
     * language
     */
    public final String A;

    public Format(String id, int bitrate, String sampleMimeType, int width, int height, int channelCount,
                  int sampleRate, String language) {
        this.c = id;
        this.d = bitrate;
        this.h = sampleMimeType;
        this.l = width;
        this.m = height;
        this.t = channelCount;
        this.u = sampleRate;
        this.A = language;
    }
}
