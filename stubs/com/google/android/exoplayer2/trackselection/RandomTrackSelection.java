// Stand-in for RandomTrackSelection of ExoPlayer 2.7 (com.google.android.exoplayer2), whose 2.7-era API Maven
// Central does not serve: its Factory marks an override that picks among its tracks at random.
package com.google.android.exoplayer2.trackselection;

public final class RandomTrackSelection {
    private RandomTrackSelection() {
    }

    public static final class Factory implements TrackSelection.Factory {
    }
}
