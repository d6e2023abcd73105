// Stand-in for MappingTrackSelector of ExoPlayer 2.7 (com.google.android.exoplayer2), whose 2.7-era API Maven
// Central does not serve. It keeps the minified names the app calls, holds the per-renderer choices (renderer
// disabled, selection override) and tells the player (SimpleExoPlayer) to apply them when they change.
package com.google.android.exoplayer2.trackselection;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class MappingTrackSelector {

    /**
     * Told when a choice changed and the tracks must be chosen again.
     */
    public interface InvalidationListener {
        void onTrackSelectionsInvalidated();
    }

    private final SparseBooleanArray rendererDisabledFlags = new SparseBooleanArray();
    private final SparseArray<Map<TrackGroupArray, SelectionOverride>> selectionOverrides = new SparseArray<>();
    private InvalidationListener listener;
    private MappedTrackInfo currentMappedTrackInfo;

    public final void init(InvalidationListener listener) {
        this.listener = listener;
    }

    /**
     * Called by the player with the tracks of the media it prepared (null when it has none).
     */
    public final void onSelectionActivated(MappedTrackInfo mappedTrackInfo) {
        this.currentMappedTrackInfo = mappedTrackInfo;
    }

    /**
     * The tracks of the prepared media by renderer, or null before the player has prepared any.
     */
    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    /**
     * setRendererDisabled(int, boolean)
     */
    public final void a(int rendererIndex, boolean disabled) {
        if (rendererDisabledFlags.get(rendererIndex) == disabled) {
            return;
        }
        rendererDisabledFlags.put(rendererIndex, disabled);
        invalidate();
    }

    /**
     * getRendererDisabled(int)
     */
    public final boolean b(int rendererIndex) {
        return rendererDisabledFlags.get(rendererIndex);
    }

    /**
     * setSelectionOverride(int, TrackGroupArray, SelectionOverride)
     */
    public final void a(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
        Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
        if (overrides == null) {
            overrides = new HashMap<>();
            selectionOverrides.put(rendererIndex, overrides);
        }
        if (overrides.containsKey(groups) && equal(overrides.get(groups), override)) {
            return;
        }
        overrides.put(groups, override);
        invalidate();
    }

    /**
     * getSelectionOverride(int, TrackGroupArray): null when the player chooses itself.
     */
    public final SelectionOverride a(int rendererIndex, TrackGroupArray groups) {
        Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
        return overrides == null ? null : overrides.get(groups);
    }

    /**
     * clearSelectionOverrides(int)
     */
    public final void a(int rendererIndex) {
        Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
        if (overrides == null || overrides.isEmpty()) {
            return;
        }
        selectionOverrides.remove(rendererIndex);
        invalidate();
    }

    private void invalidate() {
        if (listener != null) {
            listener.onTrackSelectionsInvalidated();
        }
    }

    private static boolean equal(SelectionOverride x, SelectionOverride y) {
        return x == y || (x != null && y != null && x.a == y.a && x.b == y.b && Arrays.equals(x.c, y.c));
    }

    /**
     * The track groups of each renderer and how far each track is supported.
     */
    public static final class MappedTrackInfo {
        /**
         * Value of a(int, int, int) for a track the renderer can play.
         */
        public static final int FORMAT_HANDLED = 4;
        /**
         * Value of a(int, int, int) for a track the renderer cannot switch to.
         */
        public static final int FORMAT_UNSUPPORTED_TYPE = 0;
        /**
         * Value of a(int, int, boolean): the renderer never switches between tracks by itself.
         */
        public static final int ADAPTIVE_NOT_SUPPORTED = 0;

        private final TrackGroupArray[] trackGroups;
        private final int[][][] formatSupport;

        /**
         * @param trackGroups   the groups of each renderer
         * @param formatSupport [renderer][group][track] FORMAT_HANDLED or FORMAT_UNSUPPORTED_TYPE
         */
        public MappedTrackInfo(TrackGroupArray[] trackGroups, int[][][] formatSupport) {
            this.trackGroups = trackGroups;
            this.formatSupport = formatSupport;
        }

        /**
         * getTrackGroups(int)
         */
        public TrackGroupArray b(int rendererIndex) {
            return trackGroups[rendererIndex];
        }

        /**
         * getAdaptiveSupport(int, int, boolean): the player's renderers play one chosen track and never adapt.
         */
        public int a(int rendererIndex, int groupIndex, boolean includeCapabilitiesExceededTracks) {
            return ADAPTIVE_NOT_SUPPORTED;
        }

        /**
         * getTrackFormatSupport(int, int, int)
         */
        public int a(int rendererIndex, int groupIndex, int trackIndex) {
            return formatSupport[rendererIndex][groupIndex][trackIndex];
        }
    }

    /**
     * The tracks of one group chosen by the user instead of the player's own choice.
     */
    public static final class SelectionOverride {
        /**
         * factory
         */
        public final TrackSelection.Factory a;
        /**
         * groupIndex
         */
        public final int b;
        /**
         * tracks
         */
        public final int[] c;
        /**
         * length
         */
        public final int d;

        public SelectionOverride(TrackSelection.Factory factory, int groupIndex, int... tracks) {
            this.a = factory;
            this.b = groupIndex;
            this.c = tracks;
            this.d = tracks.length;
        }

        /**
         * containsTrack(int)
         */
        public boolean a(int track) {
            for (int overrideTrack : c) {
                if (overrideTrack == track) {
                    return true;
                }
            }
            return false;
        }
    }
}
