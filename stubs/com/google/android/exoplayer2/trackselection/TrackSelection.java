// Stand-in for TrackSelection of ExoPlayer 2.7 (com.google.android.exoplayer2), whose 2.7-era API Maven
// Central does not serve. Only its Factory type is used: it names how the tracks of a SelectionOverride are
// chosen among.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
