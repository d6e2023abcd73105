// Stand-in for TrackGroup of ExoPlayer 2.7 (com.google.android.exoplayer2), whose 2.7-era API Maven Central
// does not serve: the formats of tracks that carry the same content. Minified names as the app uses them.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

public final class TrackGroup {
    /**
     * length: the number of tracks
     */
    public final int a;
    private final Format[] formats;

    public TrackGroup(Format... formats) {
        this.formats = formats;
        this.a = formats.length;
    }

    /**
     * getFormat(int)
     */
    public Format a(int index) {
        return formats[index];
    }
}
