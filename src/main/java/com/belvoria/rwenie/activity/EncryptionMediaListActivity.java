/*
 * Shows the media of one encrypted album as a four-column grid under a collapsing header with the
 * album's cover, name, photo count and last-update time. The album comes in through the
 * "ALBUM_SOURCE" intent extra, and loadAlbum streams its media from CPHelper on an io thread into
 * the adapter on the main thread. Long-press selection swaps the header for a selected-action bar
 * and shows a bottom operation column; decrypt and delete then run through EncrypOperator and
 * update the grid, count and cover one item at a time. Other screens can queue changes in the
 * static pendingRemovals and reloadRequired fields, and onResume applies them.
 */
package com.belvoria.rwenie.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.belvoria.extendui.dialog.RwenDialog;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.adpter.SafeMediaAdapter;
import com.belvoria.rwenie.adpter.callback.MediaSafeCallback;
import com.belvoria.rwenie.adpter.helper.MediaBindHelper;
import com.belvoria.rwenie.base.RwenBaseActivity;
import com.belvoria.rwenie.data.bean.Album;
import com.belvoria.rwenie.data.bean.Media;
import com.belvoria.rwenie.data.filter.MediaFilter;
import com.belvoria.rwenie.data.provider.CPHelper;
import com.belvoria.rwenie.data.sort.SortingMode;
import com.belvoria.rwenie.data.sort.SortingOrder;
import com.belvoria.rwenie.databinding.ActivityEncryptionMediaListBinding;
import com.belvoria.rwenie.dialog.DialogMaker;
import com.belvoria.rwenie.dialog.progress.ErrorCause;
import com.belvoria.rwenie.encryption.EncrypOperator;
import com.belvoria.rwenie.fragment.SafeMediaFragment;
import com.belvoria.rwenie.helper.PreviewMaskHelper;
import com.belvoria.rwenie.utils.AnimationUtils;
import com.belvoria.rwenie.utils.Measure;
import com.belvoria.rwenie.utils.StatusBarUtil;
import com.belvoria.rwenie.views.GridSpacingItemDecoration;
import com.belvoria.rwenie.widget.OperationColumnImage;
import com.belvoria.rwenie.widget.ProgressDialog;
import com.belvoria.rwenie.widget.SelectedActionBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.recyclerview.animators.LandingAnimator;

public class EncryptionMediaListActivity extends RwenBaseActivity<ActivityEncryptionMediaListBinding> implements MediaSafeCallback,SelectedActionBar.SelectedListener,OperationColumnImage.OnMenuItemClickListenter {
    /**
     * Static, so it is shared by every instance; other screens add items here, and
     * applyPendingRemovals drains it and clears it the next time this page resumes.
     */
    public static List<Media> pendingRemovals = new ArrayList<>();
    /**
     * When true, the next applyPendingRemovals reloads the whole album instead of removing queued
     * items one by one, then resets the flag.
     */
    public static boolean reloadRequired = false;
    public SafeMediaAdapter mediaAdapter;
    public Album album;
    public OperationColumnImage operationColumn;
    public SelectedActionBar selectedActionBar;
    /**
     * Holds the current media stream; it is disposed before each new load and in onDestroy, so an
     * old stream cannot keep adding items to the adapter.
     */
    private Disposable mediaLoadDisposable;


    /**
     * Returns true only when a full reload ran; in that branch pendingRemovals is left untouched,
     * so its items stay queued for a later call.
     */
    public final boolean applyPendingRemovals() {
        if (reloadRequired) {
            // Clearing the cover makes refreshAlbumHeader rebuild the album through
            // CPHelper.createAlbum, and loadAlbum then receives that rebuilt object, since
            // refreshAlbumHeader reassigns this.album.
            album.setCover(null);
            refreshAlbumHeader();
            loadAlbum(album);

            reloadRequired = false;
            return true;
        }

        if (pendingRemovals.size() > 0) {
            for (Media media : pendingRemovals) {
                mediaAdapter.removeMedia(media);

                // If a removed item was the cover, drop it so the header refresh below picks a new
                // cover.
                if (
                        album.getCover() != null
                                && album.getCover().getPath().equals(media.getPath())
                ) {
                    album.setCover(null);
                }
            }

            // The header is refreshed once after the loop rather than once per item.
            refreshAlbumHeader();
            pendingRemovals.clear();
        }
        return false;
    }

    public final void setupRecyclerView() {
        // The column count of 4 must match both the layout manager and applySpanSize below; the 3
        // dp gap is converted to pixels for the screen density.
        final GridSpacingItemDecoration spacingItemDecoration =
                new GridSpacingItemDecoration(4,
                        (int) Measure.dpToPxFloat(3, this),
                        true);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);

        final RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(spacingItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        final LandingAnimator itemAnimator = new LandingAnimator(new OvershootInterpolator(1));
        recyclerView.setItemAnimator(AnimationUtils.filterItemAnimator(itemAnimator));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The adapter takes the album's sort mode and order, so album must already be set before
        // this method runs.
        mediaAdapter = new SafeMediaAdapter(
                this,
                getSortingMode(),
                getSortingOrder(),
                this
        );
        mediaAdapter.setHasStableIds(false);
        mediaAdapter.applySpanSize(layoutManager, 4);

        binding.recyclerView.setAdapter(mediaAdapter);
    }

    /**
     * Requires a non-null album, because refreshAlbumHeader and updateLastUpdated both read it;
     * the bar and column built here are reused every time selection mode starts.
     */
    public final void setupToolbar() {
        selectedActionBar = new SelectedActionBar("张照片",this);
        selectedActionBar.setSelectedListener(this);

        operationColumn=new OperationColumnImage(this);
        operationColumn.setOnMenuItemClickListenter(this);

        refreshAlbumHeader();
        updateLastUpdated();

        // Fade the header texts out while the app bar collapses
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset runs from 0 when fully expanded to minus the total range when
                // collapsed; with a range of 300 and an offset of -150, p is 0.5 and the texts are
                // drawn at half opacity.
                float p = Math.abs((float) i / appBarLayout.getTotalScrollRange());
                binding.imgCount.setAlpha(1 - p);
                binding.albumName.setAlpha(1 - p);
                binding.textTip.setAlpha(1 - p);
            }
        });

    }

    public final void updateLastUpdated() {
        // This value is unboxed by new Date(...), so the album must carry a non-null last-update
        // time.
        final Long lastUpdated = album.getLastUpdated();
        // The time is formatted in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        binding.createDate.setText("最近更新："+simpleDateFormat.format(new Date(lastUpdated)));
    }

    public final void refreshAlbumHeader() {
        binding.textTip.setVisibility(View.GONE);

        // With no cover, the album is rebuilt from its path through CPHelper; this replaces
        // this.album, so the name and count shown below come from the rebuilt object.
        Media coverImage = album.getCover();
        if (coverImage == null) {
            album = CPHelper.createAlbum(album.getPath(), false);
            coverImage = album.getCover();
        }

        if (coverImage != null) {
            MediaBindHelper.loadMedia(this, coverImage, binding.headImg, true, R.drawable.bk_album_placeholder,
                    R.drawable.bk_album_placeholder_blur);
        } else {
            // The album still has no cover after the rebuild, so only the blurred placeholder is
            // shown.
            binding.headImg.setImageResource(R.drawable.bk_album_placeholder_blur);
        }

        binding.albumName.setText(album.getName());
        binding.imgCount.setText("已加密了" + album.getCount() + "张照片");
    }

    public final SortingMode getSortingMode() {
        return album.settings.getSortingMode();
    }

    public final SortingOrder getSortingOrder() {
        return album.settings.getSortingOrder();
    }

    /**
     * Leaves selection mode. Views are found by the same tag that onMediaSelectModeChanged set, so
     * the same bar and column can be added again next time.
     */
    @Override
    public void onLeftClicked() {
        binding.viewHeader.getRoot().setVisibility(View.VISIBLE);
        binding.bottomContainer.setVisibility(View.GONE);
        binding.container.removeView(binding.container.findViewWithTag("EncryptionMediaListActivity"));
        binding.bottomContainer.removeView(binding.bottomContainer.findViewWithTag("EncryptionMediaListActivity"));

        mediaAdapter.disableSelectionMode();
        mediaAdapter.deselectAll();
        operationColumn.setClickable(true);
    }

    @Override
    public void onEncrypt2() {
        // After confirmation, the selected media are decrypted; onLeftClicked runs as soon as
        // decryptMedia returns, and results arrive through the listener.
        new RwenDialog(this).setContentText("提示").setContentText("您当前已选择"+mediaAdapter.getSelectedCount()+"张图片\n确定要还原所选择的图片吗？")
                .setBtn1Listener(() -> {
                    EncrypOperator.INSTANCE.decryptMedia(EncryptionMediaListActivity.this, mediaAdapter.getSelectedMedia(), getSupportFragmentManager(), new ProgressDialog.Listener<Media>() {
                        @Override
                        public void onCompleted(int successCount, int failureCount, ArrayList<ErrorCause> errors) {
                            // Resyncs the selection count after the per-item removals, then shows
                            // the success and failure totals and redraws the header.
                            mediaAdapter.updateSelectedCount();
                            DialogMaker.showProgressErrorDialog(EncryptionMediaListActivity.this,"还原完成",successCount,failureCount,errors);
                            refreshViews(EncryptionMediaListActivity.this);

                        }

                        @Override
                        public void onItemResult(Media data) {
                            // For each item that succeeds: remove it from the grid, queue it in
                            // SafeMediaFragment.pendingMedia, decrement the album count, and clear
                            // the cover if it was this item, so refreshViews picks a new one.
                            mediaAdapter.removeMedia(data);
                            SafeMediaFragment.pendingMedia.add(data);
                            album.setCount(album.getCount()-1);
                            if (album.getCover()!=null&&album.getCover().getPath().equals(data.getPath())){
                                album.setCover(null);
                            }
                        }
                    });

                    onLeftClicked();
                    return true;
                }).show();

    }

    @Override
    public void onSecondAction() {
        new RwenDialog(this).setContentText("提示").setContentText("您当前已选择"+mediaAdapter.getSelectedCount()+"张图片\n删除后该图片将不可恢复，确定要删除所选择的图片吗？")
                .setBtn1Listener(() -> {
            // Works the same way as decrypt, but onCompleted shows no result dialog.
            EncrypOperator.INSTANCE.deleteMedia(EncryptionMediaListActivity.this, mediaAdapter.getSelectedMedia(), getSupportFragmentManager(), new ProgressDialog.Listener<Media>() {
                @Override
                public void onCompleted(int successCount, int failureCount, ArrayList<ErrorCause> errors) {
                    mediaAdapter.updateSelectedCount();
                    refreshViews(EncryptionMediaListActivity.this);

                }

                @Override
                public void onItemResult(Media data) {
                    mediaAdapter.removeMedia(data);
                    SafeMediaFragment.pendingMedia.add(data);
                    album.setCount(album.getCount()-1);
                    if (album.getCover()!=null&&album.getCover().getPath().equals(data.getPath())){
                        album.setCover(null);
                    }
                }
            });
            onLeftClicked();


            return true;
        }).show();

    }

    @Override
    public void onRestore2() {

    }

    @Override
    public void onBackPressed() {
        // While selecting, Back only leaves selection mode and does not close the page.
        final boolean inSelectionMode = mediaAdapter.selectionMode;
        if (inSelectionMode) {
            onLeftClicked();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_encryption_media_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.fitStatusBar(this, binding.container);
        binding.viewHeader.title.setText("相册");
        // The album from the intent is stored before setup, because setupRecyclerView and
        // setupToolbar both read it.
        Album album = getIntent().getParcelableExtra("ALBUM_SOURCE");
        if (album != null) {
            this.album = album;
        }

        // The adapter must exist before loadAlbum feeds it, which is why this runs first.
        setupRecyclerView();
        setupToolbar();

        loadAlbum(album);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only stores the new intent; the album is not reloaded here.
        setIntent(intent);

    }

    @Override
    public void onPause() {
        super.onPause();

        PreviewMaskHelper.setMaskEnabled(false);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Applies removals queued by other screens while this page was hidden; the reload flag
        // that it returns is not used.
        applyPendingRemovals();

    }

    @Override
    public void onStop() {
        super.onStop();

        // Leaving the screen ends any open selection so that it does not persist.
        final boolean inMediaSelectionMode = mediaAdapter.selectionMode;
        if (inMediaSelectionMode) {
            onLeftClicked();
        }

    }

    @Override
    public void onDestroy() {
        if (mediaLoadDisposable != null) {
            mediaLoadDisposable.dispose();
        }
        super.onDestroy();
    }

    public static void startWithAlbum(Activity activity, Album album) {

        Intent intent = new Intent(activity, EncryptionMediaListActivity.class);
        // Marks the start with the base activity's inner-start key and starts for a result using
        // its lock request code.
        intent.putExtra(RwenBaseActivity.getInnerStartKey(), true);
        intent.putExtra("ALBUM_SOURCE", album);
        activity.startActivityForResult(intent,RwenBaseActivity.getLockRequestCode());

    }

    @Override
    public void onSelectAllChanged(boolean newIsSelectAll) {
        // Only the deselect branch pushes a count here, resetting the bar to 0 and disabling the
        // operation column.
        if (newIsSelectAll) {
            mediaAdapter.selectAll();
        } else {
            mediaAdapter.deselectAll();
            onMediaRangeChanged(0, 0);
        }
    }

    /**
     * Static accessors that let other classes reach this instance's adapter, header refresh and
     * album.
     */
    public static SafeMediaAdapter getMediaAdapter(EncryptionMediaListActivity activity) {
        return activity.mediaAdapter;
    }

    public static void refreshViews(EncryptionMediaListActivity activity) {
        activity.refreshAlbumHeader();
    }

    public static Album getAlbum(EncryptionMediaListActivity activity) {
        return activity.album;
    }

    @Override
    public void onMediaDataReady() {
        ParentActivity.startAlbumMediaImagePicker(album.getName(),this);
    }

    /**
     * Carries no album extra; it relies on an existing instance being brought forward.
     */
    public static void startNew(Activity context) {
        Intent intent = new Intent(context, EncryptionMediaListActivity.class);
        intent.putExtra(RwenBaseActivity.getInnerStartKey(), true);
        // The open album page (singleTop) under the picker takes this start in onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @SuppressLint("CheckResult")
    public void loadAlbum(Album albumCoverUpdated) {
        // Replaces the album, cancels any earlier stream and empties the grid, so items from two
        // loads never mix.
        this.album = albumCoverUpdated;

        if (mediaLoadDisposable != null) {
            mediaLoadDisposable.dispose();
        }
        mediaAdapter.clear();
        mediaLoadDisposable = CPHelper.loadAlbumMedia(null, albumCoverUpdated, null,null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter((Predicate<Media>) media -> {
                    // A filter is built from the album's filter mode for each item, and only items
                    // it matches reach the adapter.
                    final boolean allowed = MediaFilter
                            .createFilter(albumCoverUpdated.getFilterMode())
                            .matches(media);

                    return allowed;
                })
                .subscribe(
                        media -> mediaAdapter.addMedia(media),
                        e -> Log.wtf("asd", e),
                        () -> binding.recyclerView.scrollToPosition(0)
                );
    }

    @Override
    public void onMediaSelected(int position) {
        // The encryption mode is set before start2, so the viewer opens in that mode with the full
        // file list and the tapped index.
        SingleMediaActivity.setModeEncryption();
        SingleMediaActivity.start2(
                this,
                album,
                mediaAdapter.getFiles(),
                position
        );
    }

    @Override
    public void onMediaSelectModeChanged(boolean inSelectMode) {

        // Only entering selection mode is handled here; leaving is done in onLeftClicked. The tags
        // set here are the ones onLeftClicked uses to remove these views.
        if (inSelectMode) {
            binding.viewHeader.getRoot().setVisibility(View.GONE);
            selectedActionBar.setTag("EncryptionMediaListActivity");
            operationColumn.setTag("EncryptionMediaListActivity");
            selectedActionBar.setTitleSuffix("张照片");
            binding.container.addView(selectedActionBar);
            onMediaRangeChanged(mediaAdapter.getSelectedCount(), 0);

            binding.bottomContainer.addView(operationColumn);
            binding.bottomContainer.setVisibility(View.VISIBLE);

        }
    }



    @Override
    public void onMediaRangeChanged(int selectedCount, int totalCount) {
        selectedActionBar.setTitleCount(selectedCount);
        // With zero selected, the operation column is disabled so decrypt or delete cannot run on
        // an empty selection; totalCount is not used.
        if (selectedCount==0){
            operationColumn.setClickable(false);
        }else {
            operationColumn.setClickable(true);
        }

    }

}
