// Stand-in for TrackGroupArray of ExoPlayer 2.7 (com.google.android.exoplayer2), whose 2.7-era API Maven
// Central does not serve: the track groups of one renderer. Minified names as the app uses them.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    /**
     * length: the number of groups
     */
    public final int a;
    private final TrackGroup[] trackGroups;

    public TrackGroupArray(TrackGroup... trackGroups) {
        this.trackGroups = trackGroups;
        this.a = trackGroups.length;
    }

    /**
     * get(int)
     */
    public TrackGroup a(int index) {
        return trackGroups[index];
    }
}
