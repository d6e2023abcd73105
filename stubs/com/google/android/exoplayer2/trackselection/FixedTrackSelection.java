// Stand-in for FixedTrackSelection of ExoPlayer 2.7 (com.google.android.exoplayer2), whose 2.7-era API Maven
// Central does not serve: its Factory marks an override that plays one fixed track.
package com.google.android.exoplayer2.trackselection;

public final class FixedTrackSelection {
    private FixedTrackSelection() {
    }

    public static final class Factory implements TrackSelection.Factory {
    }
}
