/*
 * Shows one album's images or videos in a three-column grid that stays in selection mode, and
 * encrypts the chosen items into a target album. The album comes from fragment arguments or from
 * saved state. loadAlbum streams its media from CPHelper.loadMedia on an IO thread, drops items
 * that fail the album's filter mode, and inserts the rest into MediaAdapter on the main thread.
 * The encrypt button checks the account's image or video quota; a confirmation dialog then starts
 * EncrypOperator.encryptMedia with the target from resolveAlbumTag. The static mediaType decides
 * where a run with no failures goes next.
 */
package com.belvoria.rwenie.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvoria.extendui.dialog.RwenDialog;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.activity.EncryptionMediaListActivity;
import com.belvoria.rwenie.activity.HomeActivity;
import com.belvoria.rwenie.activity.ParentActivity;
import com.belvoria.rwenie.activity.UpVipActivity;
import com.belvoria.rwenie.adpter.MediaAdapter;
import com.belvoria.rwenie.adpter.callback.MediaCallback;
import com.belvoria.rwenie.base.RwenBaseFragment;
import com.belvoria.rwenie.callback.AddToShowTitleBarListener;
import com.belvoria.rwenie.data.bean.Album;
import com.belvoria.rwenie.data.bean.Media;
import com.belvoria.rwenie.data.filter.MediaFilter;
import com.belvoria.rwenie.data.provider.CPHelper;
import com.belvoria.rwenie.data.sort.SortingMode;
import com.belvoria.rwenie.data.sort.SortingOrder;
import com.belvoria.rwenie.databinding.FragmentLocalMediaBinding;
import com.belvoria.rwenie.dialog.AlbumListDialog;
import com.belvoria.rwenie.dialog.DialogMaker;
import com.belvoria.rwenie.dialog.GuideDialog;
import com.belvoria.rwenie.dialog.progress.ErrorCause;
import com.belvoria.rwenie.encryption.EncrypManager;
import com.belvoria.rwenie.encryption.EncrypOperator;
import com.belvoria.rwenie.utils.AnimationUtils;
import com.belvoria.rwenie.utils.Measure;
import com.belvoria.rwenie.views.GridSpacingItemDecoration;
import com.belvoria.rwenie.vip.CacheSP;
import com.belvoria.rwenie.vip.DeviceUtils;
import com.belvoria.rwenie.widget.ProgressDialog;
import com.belvoria.rwenie.widget.SelectedActionBar;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import jp.wasabeef.recyclerview.animators.LandingAnimator;

import org.horaapps.liz.ThemeHelper;

import java.util.ArrayList;

public class LocalMediaFragment extends RwenBaseFragment<FragmentLocalMediaBinding> implements
        SelectedActionBar.SelectedListener,
        MediaCallback {
    /**
     * Assigned in setupListeners; loadAlbum's callbacks and applyTheme use it, so they depend on
     * that setup having run.
     */
    public SwipeRefreshLayout refreshLayout;
    public AddToShowTitleBarListener titleBarListener;
    public MediaAdapter mediaAdapter;
    public SelectedActionBar actionBar;
    public GridSpacingItemDecoration spacingDecoration;
    /**
     * Set in onCreate and replaced by every loadAlbum; saved in onSaveInstanceState so a recreated
     * fragment shows the same album.
     */
    public Album album;
    private Disposable mediaLoadDisposable;

    /**
     * Shared by all instances: 0 by default, 1 after setModeImage, 2 after setModeEncrypted. Only
     * the value 2 is tested here, to route to the encrypted media list and to flag it for reload.
     */
    public static int mediaType = 0;
    public boolean videoMode;
    /**
     * Name of the encryption target. It starts as the arguments' target tag or the album name, and
     * both resolveAlbumTag and the album picker overwrite it.
     */
    public String albumTag;

    public static int getMediaType() {
        return mediaType;
    }

    public static void setModeImage() {
        LocalMediaFragment.mediaType = 1;
    }

    public static void setModeEncrypted() {
        LocalMediaFragment.mediaType = 2;
    }

    public final void reloadAlbum() {
        loadAlbum(album);
    }

    public SortingMode getSortingMode() {
        return album.settings.getSortingMode();
    }

    public SortingOrder getSortingOrder() {
        return album.settings.getSortingOrder();
    }

    @Override
    public void onLeftClicked() {
        // If the album is not selected, the button leaves the screen. Otherwise it tells the host
        // that the "RvMediaFragment" bar was handled, turns off the adapter's selection mode and
        // unselects every item.
        if (!album.isSelected()) {
            if (getActivity() instanceof ParentActivity) {
                ((ParentActivity) getActivity()).back(null);
            } else {
                getActivity().finish();
            }
            return;
        }

        titleBarListener.onAddedToTitleBar("RvMediaFragment");
        mediaAdapter.selectionMode = false;
        mediaAdapter.unselectAll();
    }

    public final void setEmptyViewVisible(boolean vis) {
        binding.empty.setVisibility(vis ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AddToShowTitleBarListener) {
            titleBarListener = (AddToShowTitleBarListener) context;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the album comes from arguments; after recreation the saved copy is
        // used, which is whatever loadAlbum last displayed.
        if (savedInstanceState == null)
            album = getArguments().getParcelable("album");
        else album = savedInstanceState.getParcelable("album");

        if (getArguments() != null) {
            videoMode = getArguments().getBoolean("type_video_tag", false);
        }
        // A missing or empty target tag falls back to the album's own name.
        if (getArguments() == null || TextUtils.isEmpty(getArguments().getString("source_target_tag"))) {
            albumTag = album.getName();
        } else {
            albumTag = getArguments().getString("source_target_tag");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable("album", album);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupRecyclerView needs album for sorting and creates the adapter, and setupListeners
        // creates the action bar and refreshLayout; loadAlbum uses all of these, so it runs last.
        setupRecyclerView();
        setupListeners();
        loadAlbum(album);
    }

    public final void encryptSelected() {
        String mode = videoMode ? "个视频" : "张图片";
        String name = videoMode ? "视频" : "图片";
        RwenDialog dialog = new RwenDialog(getContext());
        // The checkbox asks whether to delete the originals when done. Its state is read only when
        // the confirm button is pressed and is passed to encryptMedia.
        dialog.setTitleText("提示")
                .setContentText("您当前已选择" + mediaAdapter.getSelectedCount() + mode + "\n确定要加密所选择的" + name + "吗？")
                .setSelectOption(true, true, "完成后删除原文件")
                .setBtn1Listener(() -> {
                    EncrypOperator.INSTANCE.encryptMedia(getContext(), mediaAdapter.getSelectedMedia(), resolveAlbumTag(), getChildFragmentManager(), dialog.isChecked(), new ProgressDialog.Listener<Media>() {
                        @Override
                        public void onCompleted(int successCount, int failCount, ArrayList<ErrorCause> errors) {
                            // A run with no failures leaves the screen: to the encrypted media
                            // list when mediaType is 2, to home otherwise. After failures, the
                            // remaining selection is recounted and the counts and causes are
                            // shown.
                            if (failCount == 0) {
                                if (LocalMediaFragment.getMediaType() == 2) {
                                    EncryptionMediaListActivity.startNew(getActivity());
                                } else {
                                    HomeActivity.launchWithFlag(getActivity());
                                }
                            } else {
                                mediaAdapter.updateSelectionCount();
                                DialogMaker.showProgressErrorDialog(getContext(), "加密结束", successCount, failCount, errors);
                            }
                        }

                        @Override
                        public void onItemResult(Media item) {
                            // Each reported item leaves the grid. The static reload flag of the
                            // encrypted list is raised in mode 2 only; the flag of the safe video
                            // or safe media fragment is raised according to videoMode.
                            mediaAdapter.removeMedia(item);
                            if (LocalMediaFragment.getMediaType() == 2) {
                                EncryptionMediaListActivity.reloadRequired = true;
                            }
                            if (videoMode) {
                                SafeVideoFragment.pendingReload = true;
                            } else {
                                SafeMediaFragment.reloadPending = true;
                            }

                        }
                    });
                    return true;
                })
                .show();
    }

    /**
     * Maps the two "all" pseudo-albums to real targets: "all photos" becomes "default album" and
     * "all videos" becomes "default video library". The field itself is overwritten, so the mapped
     * name stays for the label and for later runs.
     */
    public final String resolveAlbumTag() {
        if (albumTag.equals("全部照片")) {
            albumTag = "默认相册";
        }
        if (albumTag.equals("全部视频")) {
            albumTag = "默认视频库";
        }
        return albumTag;
    }

    public final void setupRecyclerView() {
        int numColumns = getSpanCount();
        RecyclerView recyclerView = binding.recyclerView;

        // Spacing is 3 dp, converted with the vertical density, and the span count matches
        // getSpanCount.
        spacingDecoration = new GridSpacingItemDecoration(numColumns, Measure.dpToPxByYdpi(3, getContext()), true);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(spacingDecoration);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), numColumns));

        recyclerView.setItemAnimator(AnimationUtils.filterItemAnimator(
                new LandingAnimator(new OvershootInterpolator(1f))));

        // The adapter takes the album's sorting mode and order, so onCreate must already have set
        // album.
        mediaAdapter = new MediaAdapter(getContext(), getSortingMode(), getSortingOrder(), this);
        recyclerView.setAdapter(mediaAdapter);
    }


    public int getSpanCount() {
        return 3;
    }

    public final void setupListeners() {
        refreshLayout = binding.swipeRefresh;
        refreshLayout.setOnRefreshListener(this::reloadAlbum);
        actionBar = new SelectedActionBar(videoMode ? "个视频" : "张图片", getContext());
        actionBar.setSelectedListener(this);
        binding.viewBottomEncryption.encryptBtn.setOnClickListener(v -> {
            if (mediaAdapter.getSelectedCount() < 1) {
                Toasty.b(getContext(), "请至少选择一" + (videoMode ? "个视频" : "张图片")).show();
                return;
            }
            // Both limits depend on the account type, but only the one matching videoMode is
            // checked. For images with a limit of 50 and 48 already encrypted, selecting 3 gives
            // 51 and opens the upgrade dialog; selecting 2 gives 50 and reaches the confirmation.
            int maxPicSize = CacheSP.INSTANCE.getPicEncryptionCount(DeviceUtils.getAuthType(getContext()));
            int maxVidSize = CacheSP.INSTANCE.getVideoEncryptionCount(DeviceUtils.getAuthType(getContext()));
            if (!videoMode && mediaAdapter.getSelectedCount() + EncrypManager.countEncryptedPhotos() > maxPicSize) {
                new RwenDialog(getContext()).setContentText(DeviceUtils.getAuthTypeName(getContext()) + "用户 仅能加密" + maxPicSize + "张图片，您已超出数量限制。").setBtn1Text("去升级").setBtn1Listener(() -> {
                    UpVipActivity.start(getActivity());
                    return true;
                }).show();
            } else if (videoMode && mediaAdapter.getSelectedCount() + EncrypManager.countEncryptedVideos() > maxVidSize) {
                new RwenDialog(getContext()).setContentText(DeviceUtils.getAuthTypeName(getContext()) + "用户  仅能加密" + maxVidSize + "个视频，您已超出数量限制。").setBtn1Text("去升级").setBtn1Listener(() -> {
                    UpVipActivity.start(getActivity());
                    return true;
                }).show();
            } else {
                encryptSelected();
            }
        });
        // The label shows the resolved target, so an "all" pseudo-album already appears under its
        // default name.
        binding.viewBottomEncryption.targetTv.setText(resolveAlbumTag());
        binding.viewBottomEncryption.targetChooser.setOnClickListener(v -> {
            // The lambda's album is the one picked in the dialog. It updates the label and
            // albumTag, but the album field being displayed stays the same.
            new AlbumListDialog(getContext(), videoMode, albumTag, album -> {
                binding.viewBottomEncryption.targetTv.setText(album.getName());
                albumTag = album.getName();
            }).show();
        });
    }

    public static LocalMediaFragment newInstance(Album album, String target_tag, boolean videoMode) {

        LocalMediaFragment fragment = new LocalMediaFragment();
        Bundle bundle = new Bundle();

        bundle.putParcelable("album", album);
        // A null tag is not stored; onCreate then falls back to the album name.
        if (target_tag != null)
            bundle.putString("source_target_tag", target_tag);
        bundle.putBoolean("type_video_tag", videoMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("CheckResult")
    public final void loadAlbum(Album album) {
        this.album = album;
        // Disposing the previous stream keeps items of an earlier load out of the adapter that
        // loadAlbum resets next.
        if (mediaLoadDisposable != null) mediaLoadDisposable.dispose();
        mediaAdapter.loadAlbum(album);
        mediaLoadDisposable = CPHelper.loadMedia(getContext(), album)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter((Predicate<Media>) m -> MediaFilter.createFilter(album.getFilterMode()).matches(m))
                .subscribe(m -> {
                            mediaAdapter.insertMedia(m);
                        },
                        e -> {
                            // An error stops the refresh spinner and logs the exception.
                            refreshLayout.setRefreshing(false);
                            Log.wtf("asd", e);
                        },
                        () -> {
                            refreshLayout.setRefreshing(false);
                            setEmptyViewVisible(mediaAdapter.getItemCount() <= 0);
                            // The guide dialog is requested after every successful load, including
                            // pull-to-refresh reloads.
                            GuideDialog.newInstance("CHOOSE_IMAGE").show(getFragmentManager(), "");
                        });
        // Items are delivered through the main-thread scheduler, so they arrive after this method
        // returns; the adapter is therefore already in selection mode when the first item is
        // inserted.
        mediaAdapter.enterSelectionMode();

    }

    @Override
    public void onSelectAllChanged(boolean selectAll) {
        if (selectAll) {
            mediaAdapter.selectAll();
        } else {
            // Unselecting also resets the action bar count to zero through onMediaRangeChanged.
            mediaAdapter.unselectAll();
            onMediaRangeChanged(0, 0);
        }
    }

    @Override
    public void onMediaSelectModeChanged(boolean selectMode) {
        // Pull-to-refresh works only outside selection mode. Entering selection mode tags the
        // action bar, pushes it onto the host's title bar and syncs the count.
        binding.swipeRefresh.setEnabled(!selectMode);
        if (selectMode) {
            actionBar.setTag("RvMediaFragment");
            titleBarListener.addToShowTitleBar(actionBar);
            onMediaRangeChanged(mediaAdapter.getSelectedCount(), 0);
        }
    }

    @Override
    public void onMediaSelected(int pos) {

    }

    @Override
    public void onMediaRangeChanged(int selectedItems, int selectedSections) {
        // Only the item count is shown; the section count is ignored.
        actionBar.setTitleCount(selectedItems);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_media;
    }

    @Override
    public void applyTheme(ThemeHelper mTheme) {
        // Uses mediaAdapter and refreshLayout, so it relies on onViewCreated's setup having
        // created both.
        mediaAdapter.applyTheme(mTheme);
        refreshLayout.setColorSchemeColors(mTheme.a());
        refreshLayout.setProgressBackgroundColorSchemeColor(mTheme.b());
    }
}
