package com.belvoria.rwenie.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.base.RwenBaseActivity;
import com.belvoria.rwenie.data.StorageHelper;
import com.belvoria.rwenie.data.bean.Media;
import com.belvoria.rwenie.databinding.ActivityPlayerBinding;
import com.belvoria.rwenie.views.videoplayer.TrackSelectionHelper;

import java.io.File;
import java.io.IOException;

import org.horaapps.liz.ThemeHelper;

/**
 * Plays the video at the intent's data URI (a decrypted temporary copy, made readable through
 * StorageHelper's content URI). A tap pauses or resumes, a long press chooses the audio track. The
 * temporary file stays; HomeActivity deletes the temporary folder.
 */
public class PlayerActivity extends RwenBaseActivity<ActivityPlayerBinding> {

    public PlayerView playerView;
    public SimpleExoPlayer player;
    public MappingTrackSelector trackSelector;
    public TrackSelectionHelper trackSelectionHelper;
    /**
     * Whether playback goes on when the screen resumes; taken from the player when it pauses, so a
     * video the user paused stays paused.
     */
    public boolean playWhenResumed = true;

    /**
     * Sets the inner-start extra and uses the shared lock request code. The file is passed the same
     * way fragment/pager/VideoFragment passes it: a content URI with read permission and the
     * media's MIME type.
     */
    public static void start(Activity activity, String path, Media media) {
        Uri uri = StorageHelper.getUriForFile(activity, new File(path));
        Intent intent = new Intent(activity, PlayerActivity.class)
                .setDataAndType(uri, media.getMimeType());
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(getInnerStartKey(), true);
        // SafeVideoFragment calls this from its TaskService worker thread.
        activity.runOnUiThread(() -> activity.startActivityForResult(intent, getLockRequestCode()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playerView = new PlayerView(this);
        binding.playerViewContainer.addView(playerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        trackSelector = new MappingTrackSelector();
        // No adaptive factory: the player plays one chosen track per renderer and never adapts
        // between tracks, so the helper offers single choices only.
        trackSelectionHelper = new TrackSelectionHelper(trackSelector, null, new ThemeHelper(this));
        player = new SimpleExoPlayer(this, trackSelector);
        playerView.setPlayer(player);

        playerView.setOnClickListener(v -> player.setPlayWhenReady(!player.getPlayWhenReady()));
        playerView.setOnLongClickListener(v -> {
            // Null until the player has prepared the video.
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                trackSelectionHelper.show2(this, "音轨", mappedTrackInfo, SimpleExoPlayer.AUDIO_RENDERER_INDEX);
            }
            return true;
        });

        try {
            player.prepare(getIntent().getData());
        } catch (IOException e) {
            e.printStackTrace();
            showErrorToast("无法播放该视频");
            back(null);
        }
    }

    @Override
    public void onPause() {
        playWhenResumed = player.getPlayWhenReady();
        player.setPlayWhenReady(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        player.setPlayWhenReady(playWhenResumed);
    }

    @Override
    public void onDestroy() {
        playerView.setPlayer(null);
        player.release();
        super.onDestroy();
    }
}
