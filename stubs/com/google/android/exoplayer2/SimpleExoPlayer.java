// Stand-in for SimpleExoPlayer of ExoPlayer 2.7 (com.google.android.exoplayer2), whose 2.7-era API Maven
// Central does not serve. A small player for local files that plays through android.media.MediaPlayer: one
// video renderer (index 0) and one audio renderer (index 1), each platform track its own TrackGroup. The
// choices made on its MappingTrackSelector apply: a disabled video renderer shows no picture, a disabled
// audio renderer is muted, and an audio override switches to that audio track.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements MappingTrackSelector.InvalidationListener {
    public static final int VIDEO_RENDERER_INDEX = 0;
    public static final int AUDIO_RENDERER_INDEX = 1;

    /**
     * Told the size of the video once it is known (the player view uses it for the aspect ratio).
     */
    public interface VideoListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    private final Context context;
    private final MappingTrackSelector trackSelector;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean playWhenReady;
    private int selectedAudioTrack = -1;
    private SurfaceHolder surfaceHolder;
    private VideoListener videoListener;

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            applyVideo();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }
    };

    public SimpleExoPlayer(Context context, MappingTrackSelector trackSelector) {
        this.context = context.getApplicationContext();
        this.trackSelector = trackSelector;
        trackSelector.init(this);
    }

    /**
     * Opens the media and prepares it in the background; playback starts once it is prepared if
     * setPlayWhenReady(true) was called. A file that cannot be opened throws here.
     */
    public void prepare(Uri uri) throws IOException {
        releasePlayer();
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                trackSelector.onSelectionActivated(buildTrackInfo(mp));
                applySelections();
                if (playWhenReady) {
                    mp.start();
                }
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (videoListener != null) {
                    videoListener.onVideoSizeChanged(width, height, 0, 1f);
                }
            }
        });
        try {
            player.setDataSource(context, uri);
        } catch (IOException | RuntimeException e) {
            releasePlayer();
            throw e;
        }
        applyVideo();
        player.prepareAsync();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (!prepared) {
            return;
        }
        if (playWhenReady) {
            mediaPlayer.start();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * Duration in ms; -1 while it is not known.
     */
    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : -1;
    }

    public void release() {
        releasePlayer();
        setVideoSurfaceHolder(null);
        videoListener = null;
    }

    /**
     * The surface the video is drawn on; null detaches it.
     */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }
        surfaceHolder = holder;
        if (holder != null) {
            holder.addCallback(surfaceCallback);
        }
        applyVideo();
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public void onTrackSelectionsInvalidated() {
        if (prepared) {
            applySelections();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        selectedAudioTrack = -1;
        trackSelector.onSelectionActivated(null);
    }

    private void applyVideo() {
        if (mediaPlayer == null) {
            return;
        }
        boolean show = surfaceHolder != null && surfaceHolder.getSurface() != null
                && surfaceHolder.getSurface().isValid() && !trackSelector.b(VIDEO_RENDERER_INDEX);
        mediaPlayer.setDisplay(show ? surfaceHolder : null);
    }

    private void applySelections() {
        applyVideo();
        float volume = trackSelector.b(AUDIO_RENDERER_INDEX) ? 0f : 1f;
        mediaPlayer.setVolume(volume, volume);
        MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        TrackGroupArray audioGroups = info.b(AUDIO_RENDERER_INDEX);
        if (audioGroups.a == 0) {
            return;
        }
        MappingTrackSelector.SelectionOverride override = trackSelector.a(AUDIO_RENDERER_INDEX, audioGroups);
        // the format id is the platform track index (see buildTrackInfo)
        int track = Integer.parseInt(audioGroups.a(override == null ? 0 : override.b).a(0).c);
        if (track != selectedAudioTrack) {
            mediaPlayer.selectTrack(track);
            selectedAudioTrack = track;
        }
    }

    /**
     * One group per platform track; the player plays the first video track and can switch between audio
     * tracks.
     */
    private static MappedTrackInfo buildTrackInfo(MediaPlayer mp) {
        MediaPlayer.TrackInfo[] tracks = mp.getTrackInfo();
        List<TrackGroup> video = new ArrayList<>();
        List<TrackGroup> audio = new ArrayList<>();
        for (int i = 0; i < tracks.length; i++) {
            int type = tracks[i].getTrackType();
            if (type != MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO && type != MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                continue;
            }
            MediaFormat format = tracks[i].getFormat();
            boolean firstVideo = type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO && video.isEmpty();
            int width = intOf(format, MediaFormat.KEY_WIDTH);
            int height = intOf(format, MediaFormat.KEY_HEIGHT);
            if (firstVideo && width == Format.NO_VALUE && mp.getVideoWidth() > 0) {
                width = mp.getVideoWidth();
                height = mp.getVideoHeight();
            }
            TrackGroup group = new TrackGroup(new Format(String.valueOf(i), intOf(format, MediaFormat.KEY_BIT_RATE),
                    format != null && format.containsKey(MediaFormat.KEY_MIME) ? format.getString(MediaFormat.KEY_MIME) : null,
                    width, height, intOf(format, MediaFormat.KEY_CHANNEL_COUNT), intOf(format, MediaFormat.KEY_SAMPLE_RATE),
                    tracks[i].getLanguage()));
            (type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO ? video : audio).add(group);
        }
        int[][][] support = new int[2][][];
        support[VIDEO_RENDERER_INDEX] = new int[video.size()][];
        for (int g = 0; g < video.size(); g++) {
            support[VIDEO_RENDERER_INDEX][g] = new int[]{g == 0 ? MappedTrackInfo.FORMAT_HANDLED : MappedTrackInfo.FORMAT_UNSUPPORTED_TYPE};
        }
        support[AUDIO_RENDERER_INDEX] = new int[audio.size()][];
        for (int g = 0; g < audio.size(); g++) {
            support[AUDIO_RENDERER_INDEX][g] = new int[]{MappedTrackInfo.FORMAT_HANDLED};
        }
        return new MappedTrackInfo(new TrackGroupArray[]{
                new TrackGroupArray(video.toArray(new TrackGroup[0])),
                new TrackGroupArray(audio.toArray(new TrackGroup[0]))}, support);
    }

    private static int intOf(MediaFormat format, String key) {
        return format != null && format.containsKey(key) ? format.getInteger(key) : Format.NO_VALUE;
    }
}
