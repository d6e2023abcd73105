/*
 * Shows encrypted media either as a date-grouped timeline grid (recyclerView) or as a three-column
 * album grid (recyclerView2), with albumMode choosing which is visible. onViewCreated builds the
 * title bar, both lists and the menus, then loadMedia scans albums on an IO thread into the album
 * adapter and the mini album window, and on completion loads the selected album's media into the
 * timeline. Selection mode in either adapter puts a selection bar and an operation column into the
 * host's bars; onLeftClicked removes them and leaves selection mode. Restore and delete run
 * through EncrypOperator, whose per-item callbacks prune the adapters and the mini window as each
 * item finishes. The static pending fields let other screens queue changes that onResume applies.
 */
package com.belvoria.rwenie.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.belvoria.extendui.dialog.RwenDialog;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.activity.EncryptionMediaListActivity;
import com.belvoria.rwenie.activity.HomeActivity;
import com.belvoria.rwenie.activity.ParentActivity;
import com.belvoria.rwenie.activity.SingleMediaActivity;
import com.belvoria.rwenie.activity.UpVipActivity;
import com.belvoria.rwenie.adpter.SafeAlbumsAdapter;
import com.belvoria.rwenie.adpter.SafeMediaTimeLineAdapter;
import com.belvoria.rwenie.adpter.callback.AlbumSafeCallback;
import com.belvoria.rwenie.adpter.callback.MediaSafeCallback;
import com.belvoria.rwenie.base.BaseSafeFragment;
import com.belvoria.rwenie.callback.SafeFragmentListener;
import com.belvoria.rwenie.config.GlobalConfiguration;
import com.belvoria.rwenie.data.GroupingModeCacheHelper;
import com.belvoria.rwenie.data.bean.Album;
import com.belvoria.rwenie.data.bean.Media;
import com.belvoria.rwenie.data.filter.MediaFilter;
import com.belvoria.rwenie.data.provider.CPHelper;
import com.belvoria.rwenie.data.sort.SortingOrder;
import com.belvoria.rwenie.databinding.FragmentSafeAlbumBinding;
import com.belvoria.rwenie.databinding.ViewFragmentTitleContentSafeAlbumBinding;
import com.belvoria.rwenie.dialog.DialogMaker;
import com.belvoria.rwenie.dialog.EasyBlurPopupDialogFragment;
import com.belvoria.rwenie.dialog.GuideDialog;
import com.belvoria.rwenie.dialog.HighlightBlurPopupDialogFragment;
import com.belvoria.rwenie.dialog.HomeMenuDialog;
import com.belvoria.rwenie.dialog.LockDialog;
import com.belvoria.rwenie.dialog.progress.ErrorCause;
import com.belvoria.rwenie.encryption.EncrypOperator;
import com.belvoria.rwenie.helper.PreviewMaskHelper;
import com.belvoria.rwenie.listener.OnVerticalScrollListener;
import com.belvoria.rwenie.utils.AnimationUtils;
import com.belvoria.rwenie.utils.Measure;
import com.belvoria.rwenie.utils.PermissionUtils;
import com.belvoria.rwenie.utils.Util;
import com.belvoria.rwenie.views.GridSpacingItemDecoration;
import com.belvoria.rwenie.views.TimelineItemDecorator;
import com.belvoria.rwenie.vip.DeviceUtils;
import com.belvoria.rwenie.widget.LockGestureView;
import com.belvoria.rwenie.widget.MiniAlbumWindow;
import com.belvoria.rwenie.widget.OperationColumnAlbum;
import com.belvoria.rwenie.widget.OperationColumnImage;
import com.belvoria.rwenie.widget.ProgressDialog;
import com.belvoria.rwenie.widget.SelectedActionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.LandingAnimator;

import org.horaapps.liz.ThemeHelper;

/**
 * Receives callbacks from both adapters, both operation columns and the selection bar, so every
 * selection event arrives here; actions shared by both views check albumMode to choose the adapter
 * they act on.
 */
public class SafeMediaFragment extends BaseSafeFragment<FragmentSafeAlbumBinding> implements SelectedActionBar.SelectedListener, OperationColumnImage.OnMenuItemClickListenter, OperationColumnAlbum.OnMenuItemClickListenter, MediaSafeCallback, AlbumSafeCallback {

    public static final String TAG = SafeMediaFragment.class.getSimpleName();
    /**
     * Media queued for removal while the page was hidden; applyPendingChanges removes each one
     * from the timeline, clears the list and rescans albums without reloading the timeline.
     */
    public static List<Media> pendingMedia = new ArrayList<>();
    /**
     * Either this flag or mediaChangedPending causes a full reload on the next resume, after which
     * both are reset to false.
     */
    public static boolean reloadPending = false;
    public static boolean mediaChangedPending = false;
    /**
     * Created in setupMediaList; handleBack, onStop, loadAlbumMedia and the dialogs dereference it
     * without a null check, so it must exist before they run.
     */
    public SafeMediaTimeLineAdapter timelineAdapter;
    /**
     * Created in setupAlbumList; loadMedia clears and refills it on every scan.
     */
    public SafeAlbumsAdapter albumsAdapter;
    /**
     * Its selectedAlbum is the album whose media the timeline shows and whose name labels the
     * album switcher; it is created in setupMiniWindow.
     */
    public MiniAlbumWindow miniAlbumWindow;
    public OperationColumnAlbum albumOperationColumn;
    public OperationColumnImage imageOperationColumn;
    /**
     * True shows the album grid and is persisted by updateViewState as page mode 2; false shows
     * the timeline and is persisted as mode 1.
     */
    public boolean albumMode;
    public HomeMenuDialog homeMenuDialog;

    public ViewFragmentTitleContentSafeAlbumBinding titleBinding;

    /**
     * Holds the running album scan so that the next loadMedia can dispose of it before starting
     * another; without this, two scans could both insert albums into the adapters that were just
     * cleared, producing duplicates.
     */
    private Disposable albumScanDisposable;

    /**
     * The item lambdas read miniAlbumWindow and the adapters only when clicked, which is why this
     * can run before setupMiniWindow has created the window.
     */
    public final void setupHomeMenu() {
        homeMenuDialog = HomeMenuDialog.newInstance()
                .addItem(new HomeMenuDialog.MenuItem("创建空相册", R.drawable.shape_circular_gradient_00, R.drawable.ic_make_empty_lock, v -> {
                    showCreateAlbumDialog();
                }))
                .addItem(new HomeMenuDialog.MenuItem("加密照片", R.drawable.shape_circular_gradient_01, R.drawable.ic_lock_single_image, v -> {
                    // Needs a selected album; loadMedia sets one through ensureAllSelected when
                    // its scan completes or fails.
                    ParentActivity.startAlbumMediaImagePicker(miniAlbumWindow.selectedAlbum.getName(), getActivity());
                }))
                .addItem(new HomeMenuDialog.MenuItem("批量加密", R.drawable.shape_circular_gradient_02, R.drawable.ic_lock_multiple_image, v -> {
                    // Unauthorized devices get an upgrade prompt and return without opening the
                    // batch picker.
                    if(!DeviceUtils.isAuthorized(getContext())){
                        new RwenDialog(getContext())
                                .setContentText("该功能为专业版用户专享，如需使用请升级为专业版")
                                .setBtn1Text("去升级")
                                .setBtn1Listener(()->{
                                    UpVipActivity.start(getActivity());
                                    return true;
                                })
                                .show();
                        return;
                    }
                    ParentActivity.startAlbumImagePicker(getActivity());
                }))
                .addItem(new HomeMenuDialog.MenuItem("还原", R.drawable.shape_circular_gradient_03, R.drawable.ic_reduction, v -> {
                    // Restore does not act directly: it enters selection mode in the visible view
                    // and shows the guide, and the restore itself starts from the operation
                    // column. With nothing to restore a toast is shown; if selection mode is
                    // already on, nothing happens.
                    GuideDialog guideDialog = GuideDialog.newInstance("EDIT_IMAGE");
                    if (albumMode) {
                        if (albumsAdapter.getAlbumCount() <= 0) {
                            Toasty.b(getContext(), "没有可还原的相册").show();
                        } else if (!albumsAdapter.selectionMode) {
                            albumsAdapter.enterSelectionMode();
                            guideDialog.show(getFragmentManager(), "");
                        }
                    } else {
                        if (timelineAdapter.getMediaCount() <= 0) {
                            Toasty.b(getContext(), "没有可还原的照片").show();
                        } else if (!timelineAdapter.selectionMode) {
                            timelineAdapter.enableSelectionMode();
                            guideDialog.show(getFragmentManager(), "");
                        }
                    }
                }));

        binding.fab.setOnClickListener(v -> {
            homeMenuDialog.show(getFragmentManager(), null);
        });
    }

    /**
     * The column count is read once from GlobalConfiguration and passed to the layout manager and
     * to configureSpanSize, and createItemDecorator reads the same setting, so all three agree
     * until applySpanCount changes them.
     */
    public final void setupMediaList() {
        int gridLayoutColumnNumber = GlobalConfiguration.getSafeMediaGridLayoutColumns();
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), gridLayoutColumnNumber);
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(createItemDecorator());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(AnimationUtils.filterItemAnimator(new LandingAnimator(new OvershootInterpolator(1f))));
        // The FAB hides on scrolling down and returns on scrolling up, but not while the timeline
        // is in selection mode, so it stays hidden behind the selection bars.
        recyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledUp() {
                if (binding.fab.getVisibility() == View.GONE && !getTimelineAdapter(SafeMediaFragment.this).selectionMode)
                    binding.fab.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScrolledDown() {
                if (binding.fab.getVisibility() == View.VISIBLE)
                    binding.fab.setVisibility(View.GONE);
            }
        });

        // Grouping is restored from the saved index; the order is fixed to descending, and this
        // fragment receives the adapter's media callbacks.
        timelineAdapter = new SafeMediaTimeLineAdapter(getContext(),
                GroupingModeCacheHelper.fromIndex(GlobalConfiguration.getSafeAlbumPageMediaGroupingMode()),
                SortingOrder.DESCENDING, this);
        timelineAdapter.setHasStableIds(false);
        // Must follow creation of the layout manager with the same column count so that header
        // rows can span the full width.
        timelineAdapter.configureSpanSize(mLayoutManager,gridLayoutColumnNumber);
        binding.recyclerView.setAdapter(timelineAdapter);

    }

    /**
     * The click listener is set before the window is constructed; it works because the lambda
     * reads the field only when tapped. Taps are ignored in album mode, where the switcher label
     * is hidden.
     */
    public final void setupMiniWindow() {
        binding.rlDisplayType.setOnClickListener(v -> {
            if (albumMode) {
                return;
            }
            if (miniAlbumWindow.isShowing()) {
                miniAlbumWindow.dismiss();
            } else {
                miniAlbumWindow.show(binding.rlDisplayType);
            }
        });
        miniAlbumWindow = new MiniAlbumWindow(getContext(), false);
        miniAlbumWindow.albumItemListener = new MiniAlbumWindow.OnAlbumItemClickListener() {
            @Override
            public void onAlbumClick(Album album) {
                // Choosing an album replaces the timeline's contents with that album's media.
                loadAlbumMedia(album);
            }

            @Override
            public void onAlbumMoreClick(Album album, View view, int position) {
                // The more button on an album row opens the rename, restore and delete popup
                // anchored to that row.
                showAlbumPopup(album, view);
            }
        };
        miniAlbumWindow.createButtonListener = () -> showCreateAlbumDialog();
    }

    /**
     * Requires both adapters to exist, since setupHomeMenu and setupMiniWindow wire lambdas that
     * use them; onViewCreated therefore calls it after the list setups.
     */
    public final void initViews() {

        binding.swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh performs a full rescan and timeline reload; each completion or
                // error path of the load ends the refresh animation.
                loadMedia(true);
            }
        });
        // One bar serves both modes; the selection-mode handlers swap its title suffix between
        // photos and albums.
        selectedActionBar = new SelectedActionBar("张照片", getContext());
        selectedActionBar.setSelectedListener(this);

        imageOperationColumn = new OperationColumnImage(getContext());
        imageOperationColumn.setOnMenuItemClickListenter(this);

        albumOperationColumn = new OperationColumnAlbum(getContext());
        albumOperationColumn.setOnMenuItemClickListenter(this);

        setupHomeMenu();
        setupMiniWindow();

        // Turning the preview mask off requires passing the lock dialog, while turning it on needs
        // no check. Both paths notify safeListener so the host can refresh its previews.
        binding.icEye.setOnClickListener(view -> {
            if (PreviewMaskHelper.isMaskActive()) {
                LockDialog lockDialog = new LockDialog(getContext());
                lockDialog.setTitle("二次验证");
                lockDialog.setOpenedListener(new LockGestureView.OnLockOpenedAdapter() {
                    @Override
                    public void onLockOpened() {
                        PreviewMaskHelper.setMaskEnabled(false);
                        getListener(SafeMediaFragment.this).onSafeFragmentEvent();
                    }
                });
                lockDialog.show();
            } else {
                PreviewMaskHelper.setMaskEnabled(true);
                safeListener.onSafeFragmentEvent();
            }
        });

        // Requests both external storage permissions with request code 0; the hint layout is
        // re-evaluated on the next loadMedia.
        binding.getRoot().findViewById(R.id.tv_open_permission).setOnClickListener(view -> {
            PermissionUtils.requestPermissions(getContext(), 0, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
        });
    }

    /**
     * Returns true when it consumed the back press: first by closing the mini album window,
     * otherwise by leaving selection mode in either adapter. False lets the caller handle back.
     */
    public boolean handleBack() {
        if (miniAlbumWindow.isShowing()) {
            miniAlbumWindow.dismiss();
            return true;
        }

        if (timelineAdapter.selectionMode || albumsAdapter.selectionMode) {
            onLeftClicked();
            return true;
        }

        return false;
    }


    /**
     * Runs at the start of every loadMedia, so the no-permission layout follows the current grant
     * state after each refresh.
     */
    public void updatePermissionHint() {
        boolean hasPermission = PermissionUtils.hasStoragePermissions(getContext());
        binding.getRoot().findViewById(R.id.layout_permission_have_not_storage).setVisibility(hasPermission ? View.GONE : View.VISIBLE);
    }

    /**
     * The title view is inflated without a parent and handed to titleBarListener, tagged with the
     * first home tab tag, so titleBarListener must already be set when onViewCreated runs. This
     * method must precede updateViewState, which dereferences titleBinding.
     */
    public final void setupTitleBar() {
        titleBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_fragment_title_content_safe_album, null, false);
        titleBinding.getRoot().setTag(HomeActivity.tabTags[0]);
        titleBarListener.addToShowTitleBar(titleBinding.getRoot());
        titleBinding.mode.setOnClickListener(view -> {
            // Flipping the mode updates only the flag; the two calls after it redraw the icons and
            // the lists and persist the new mode.
            setAlbumMode(!albumMode);
            updateTitleIcons();
            updateViewState();
        });
        titleBinding.createFolder.setOnClickListener(view -> showCreateAlbumDialog());
        titleBinding.layout.setOnClickListener(v -> {
            // The chosen span count comes back through applySpanCount.
            DialogMaker.showLayoutModeMenu(getContext(), v, getFragmentManager(), 0, this::applySpanCount);
        });
        titleBinding.groupingMode.setOnClickListener(v -> {
            // The new grouping is applied to the adapter and saved as an index through
            // GroupingModeCacheHelper, which is how setupMediaList restores it.
            DialogMaker.showMediaGroupingMenu(getContext(), v, getFragmentManager(), timelineAdapter.getGroupingMode(), mode -> {
                timelineAdapter.setGroupingMode(mode);
                GlobalConfiguration.setSafeAlbumPageMediaGroupingMode(GroupingModeCacheHelper.toIndex(mode));
            });
        });
    }

    /**
     * On confirm, decrypts the list from getSafeMedia with a progress dialog on the child fragment
     * manager. onLeftClicked runs right after the operation starts, so selection mode ends before
     * the work finishes rather than when it completes.
     */
    public final void showRestoreMediaDialog(){
        RwenDialog dialog = new RwenDialog(getContext())
                .setContentText("提示")
                .setContentText("您当前已选择" + timelineAdapter.getSelectedCount() + "张图片\n确定要还原所选择的图片吗？")
                .setBtn1Listener(() -> {
                    // Each finished item is removed from the timeline and the mini window and its
                    // album is refreshed; the completion callback updates the count, shows a
                    // success and failure summary with causes, and redraws the state.
                    EncrypOperator.INSTANCE.decryptMedia(getContext(), timelineAdapter.getSafeMedia(), getChildFragmentManager(), new ProgressDialog.Listener<Media>() {
                        @Override
                        public void onCompleted(int success, int failed, @NonNull ArrayList<ErrorCause> errors) {
                            // Anonymous callbacks reach the fragment's fields through the static
                            // accessors, passing SafeMediaFragment.this.
                            getTimelineAdapter(SafeMediaFragment.this).updateSelectedCount();
                            DialogMaker.showProgressErrorDialog(getContext(),"还原完成",success,failed,errors);
                            refreshViews(SafeMediaFragment.this);
                        }

                        @Override
                        public void onItemResult(@NonNull Media media) {
                            getTimelineAdapter(SafeMediaFragment.this).removeMedia(media);
                            getMiniAlbumWindow(SafeMediaFragment.this).removeMedia(media);
                            getAlbumsAdapter(SafeMediaFragment.this).refreshAlbum(media);
                        }
                    });
                    onLeftClicked();
                    return true;
                });
        dialog.show();
    }

    /**
     * Same flow as the restore dialog but deletes the items; completion shows no summary, only the
     * count update and a state refresh.
     */
    public final void showDeleteMediaDialog(){
        RwenDialog dialog = new RwenDialog(getContext())
                .setContentText("提示")
                .setContentText("您当前已选择" + timelineAdapter.getSelectedCount() + "张图片\n删除后该图片将不可恢复，确定要删除所选择的图片吗？")
                .setBtn1Listener(() -> {
                    EncrypOperator.INSTANCE.deleteMedia(getContext(), timelineAdapter.getSafeMedia(), getChildFragmentManager(), new ProgressDialog.Listener<Media>() {
                        @Override
                        public void onCompleted(int success, int failed, @NonNull ArrayList<ErrorCause> errors) {
                            getTimelineAdapter(SafeMediaFragment.this).updateSelectedCount();
                            refreshViews(SafeMediaFragment.this);
                        }

                        @Override
                        public void onItemResult(@NonNull Media media) {
                            getTimelineAdapter(SafeMediaFragment.this).removeMedia(media);
                            getMiniAlbumWindow(SafeMediaFragment.this).removeMedia(media);
                            getAlbumsAdapter(SafeMediaFragment.this).refreshAlbum(media);
                        }
                    });
                    onLeftClicked();
                    return true;
                });
        dialog.show();
    }

    /**
     * The folder button belongs to album mode, while grouping and layout are timeline-only
     * controls, so each mode hides the controls of the other.
     */
    public final void updateTitleIcons() {
        if (albumMode) {
            titleBinding.mode.setImageResource(R.drawable.ic_image_white);
            titleBinding.createFolder.setVisibility(View.VISIBLE);
            titleBinding.groupingMode.setVisibility(View.GONE);
            titleBinding.layout.setVisibility(View.GONE);
        } else {
            titleBinding.mode.setImageResource(R.drawable.ic_album_white);
            titleBinding.createFolder.setVisibility(View.GONE);
            titleBinding.groupingMode.setVisibility(View.VISIBLE);
            titleBinding.layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called after every mode switch, scan and rename; it also persists the mode, which
     * onViewCreated reads back on the next launch.
     */
    public final void updateViewState() {
        // The eye button appears only when the mask is enabled in configuration; its icon shows
        // whether the mask is active right now.
        if (PreviewMaskHelper.isConfigMaskEnabled()) {
            binding.icEye.setVisibility(View.VISIBLE);
        } else {
            binding.icEye.setVisibility(View.GONE);
        }
        binding.icEye.setImageResource(PreviewMaskHelper.isMaskActive() ? R.drawable.ic_eye_open_128 : R.drawable.ic_eye_close_128);

        // Label format is name(count), so an album named Trip with 12 items shows Trip(12); before
        // the first scan completes no album is selected and the label is left unchanged.
        Album album = miniAlbumWindow.selectedAlbum;
        if (album != null) {
            binding.tvDisplayTypeMedia.setText(album.getName() + "(" + album.getCount() + ")");
        }

        if (albumMode) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.recyclerView2.setVisibility(View.VISIBLE);

            binding.tvDisplayTypeAlbum.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the switcher's space in the layout, so the row does
            // not jump when the mode changes.
            binding.tvDisplayTypeMedia.setVisibility(View.INVISIBLE);
            binding.icDisplayTypeMedia.setVisibility(View.INVISIBLE);

            titleBinding.mode.setImageResource(R.drawable.ic_image_white);
            titleBinding.groupingMode.setVisibility(View.GONE);
            // Page mode 2 means album view; onViewCreated enables albumMode when it reads 2.
            GlobalConfiguration.setSafeAlbumPageMode(2);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.recyclerView2.setVisibility(View.GONE);

            binding.tvDisplayTypeAlbum.setVisibility(View.INVISIBLE);
            binding.tvDisplayTypeMedia.setVisibility(View.VISIBLE);
            binding.icDisplayTypeMedia.setVisibility(View.VISIBLE);

            titleBinding.mode.setImageResource(R.drawable.ic_album_white);
            titleBinding.groupingMode.setVisibility(View.VISIBLE);
            GlobalConfiguration.setSafeAlbumPageMode(1);


        }
    }

    /**
     * Routes this operation-column action to the restore dialog for the selected timeline media.
     */
    @Override
    public void onEncrypt2() {
        showRestoreMediaDialog();
    }

    @Override
    public void onRestore2() {

    }

    /**
     * Routes to the delete dialog for the selected timeline media.
     */
    @Override
    public void onSecondAction() {
        showDeleteMediaDialog();
    }

    /**
     * Deletes the albums currently selected in the album grid.
     */
    @Override
    public void onThirdAction() {
        showDeleteAlbumsDialog(albumsAdapter.getSelectedAlbums());
    }

    /**
     * onRangeChanged enables this action only when exactly one album is selected, so element 0 is
     * that album.
     */
    @Override
    public void onFirstAction() {
        showRenameAlbumDialog((Album) albumsAdapter.getSelectedAlbums().get(0));
    }

    @Override
    public void onEncrypt() {
        showRestoreAlbumsDialog(albumsAdapter.getSelectedAlbums());
    }

    @Override
    public void onRestore() {

    }

    /**
     * Redraws the state in case the mode or mask changed while away. The pending mask check runs
     * only when applyPendingChanges reloaded nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateViewState();
        updateTitleIcons();
        if (!applyPendingChanges()) {
            if (PreviewMaskHelper.consumePendingMask()) {
                safeListener.onSafeFragmentEvent();
            }
        }
    }

    /**
     * Leaving the page ends any selection so that the selection bars are removed from the host
     * before another page shows.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (timelineAdapter.selectionMode || albumsAdapter.selectionMode) {
            onLeftClicked();
        }
    }

    /**
     * Order matters: the title bar comes first because updateViewState uses titleBinding, and both
     * lists precede initViews and loadMedia, which use the adapters. The scan delivers results on
     * the main thread afterwards, so the mode set on the last line is in place before the scan's
     * updateViewState runs.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupTitleBar();
        setupMediaList();
        setupAlbumList();

        initViews();

        loadMedia(true);

        setAlbumMode(GlobalConfiguration.getSafeAlbumPageMode() == 2);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_safe_album;
    }

    @Override
    public void applyTheme(ThemeHelper theme) {

    }

    /**
     * The null checks let this run before onViewCreated has created the adapters; a full rebind
     * redraws every thumbnail with the new mask state.
     */
    @Override
    public void updatePreviewIcon() {
        super.updatePreviewIcon();
        if (timelineAdapter != null) timelineAdapter.notifyDataSetChanged();
        if (albumsAdapter != null) albumsAdapter.notifyDataSetChanged();
    }

    // Applies changes made elsewhere while this page was hidden; returns true if anything was reloaded.
    public final boolean applyPendingChanges() {
        // The flags take priority: loadMedia(true) rescans the albums and reloads the timeline,
        // then both flags are cleared.
        if (SafeMediaFragment.reloadPending || SafeMediaFragment.mediaChangedPending) {
            loadMedia(true);

            SafeMediaFragment.reloadPending = false;
            SafeMediaFragment.mediaChangedPending = false;
            return true;
        } else if (pendingMedia.size() > 0) {
            // Removes each queued item directly, then loadMedia(false) rescans only the albums,
            // refreshing counts and covers without rebuilding the timeline.
            for (Media m : pendingMedia) timelineAdapter.removeItem(m);
            pendingMedia.clear();
            loadMedia(false);
            return true;

        }
        return false;
    }

    /**
     * Leaves selection mode first; the new album is inserted into the album grid and the mini
     * window directly, without a rescan.
     */
    public final void showCreateAlbumDialog() {
        onLeftClicked();
        DialogMaker.showCreateNewSafeAlbumDialog(getContext(), false, album -> {
            albumsAdapter.insertAlbum(album);
            miniAlbumWindow.addAlbum(album);
        });

    }

    /**
     * Margin by column count: 3 columns give 2dp, 5 give 0.5dp and any other count gives 1dp (for
     * example 4 columns give 1dp). It reads the saved setting, not the live span count, so
     * applySpanCount gets a matching margin only if the configuration already holds the new value.
     */
    public final TimelineItemDecorator createItemDecorator() {
        int gridLayoutColumnNumber = GlobalConfiguration.getSafeMediaGridLayoutColumns();
        int margin ;
        if (gridLayoutColumnNumber == 3) {
            margin = Util.dpToPx(2f, getContext());
        } else if (gridLayoutColumnNumber == 5) {
            margin = Util.dpToPx(0.5f, getContext());
        } else {
            margin = Util.dpToPx(1f, getContext());
        }
        return new TimelineItemDecorator(margin);
    }


    /**
     * The album grid is fixed at three columns with zero spacing; its scroll listener mirrors the
     * timeline's but checks the album adapter's selection mode.
     */
    public final void setupAlbumList() {
        GridSpacingItemDecoration mainDecoration = new GridSpacingItemDecoration(3, (int) Measure.dpToPxFloat(0, getContext()), true);
        GridLayoutManager mainLayoutManager = new GridLayoutManager(getContext(), 3);
        RecyclerView recyclerView2 = binding.recyclerView2;
        recyclerView2.setHasFixedSize(true);
        recyclerView2.addItemDecoration(mainDecoration);
        recyclerView2.setLayoutManager(mainLayoutManager);
        recyclerView2.setItemAnimator(AnimationUtils.filterItemAnimator(new LandingAnimator(new OvershootInterpolator(1f))));
        recyclerView2.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledUp() {
                if (binding.fab.getVisibility() == View.GONE && !getAlbumsAdapter(SafeMediaFragment.this).selectionMode)
                    binding.fab.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScrolledDown() {
                if (binding.fab.getVisibility() == View.VISIBLE)
                    binding.fab.setVisibility(View.GONE);
            }
        });
        albumsAdapter = new SafeAlbumsAdapter(getContext(), this);
        albumsAdapter.setHasStableIds(false);
        albumsAdapter.configureSpanSize(mainLayoutManager, 3);
        binding.recyclerView2.setAdapter(albumsAdapter);
    }

    /**
     * Assumes recyclerView uses a GridLayoutManager, as set in setupMediaList.
     */
    public final void applySpanCount(int spanCount) {
        GridLayoutManager llm = (GridLayoutManager) binding.recyclerView.getLayoutManager();
        llm.setSpanCount(spanCount);
        llm.requestLayout();
        // Removes every decoration, always at index 0, until none remain, so the old margin is not
        // stacked under the new one.
        while (binding.recyclerView.getItemDecorationCount() > 0) {
            binding.recyclerView.removeItemDecorationAt(0);
        }
        binding.recyclerView.addItemDecoration(createItemDecorator());
        // Span sizes are recomputed for the new count, and a full rebind makes existing rows lay
        // out with them.
        timelineAdapter.configureSpanSize(llm, spanCount);
        timelineAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the flag and closes the mini window only; callers must then call updateViewState and
     * updateTitleIcons to redraw. The null check covers calls made before setupMiniWindow.
     */
    public final void setAlbumMode(boolean albumMode) {
        this.albumMode = albumMode;
        if (miniAlbumWindow != null) miniAlbumWindow.dismiss();
    }

    /**
     * Clears the timeline at once, then streams the album's media from an IO thread. Because
     * filter comes after observeOn, matching runs on the main thread with a new MediaFilter for
     * each item.
     */
    @SuppressLint("CheckResult")
    public void loadAlbumMedia(Album album) {
        timelineAdapter.clearItems();
        final ArrayList<Media> data = new ArrayList<>();
        CPHelper.loadAlbumMedia(null, album, null, null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .filter((Predicate<Media>) media ->
                        MediaFilter.createFilter(album.getFilterMode()).matches(media))
                .subscribe(data::add,
                        (Throwable t) -> {
                            // On error only the refresh animation stops, so the timeline stays
                            // empty.
                            binding.swipeRefresh.finishRefresh();
                            Log.wtf("asd", t);
                        },
                        () -> {
                            // The album's count is replaced by the number of items that passed the
                            // filter, so the switcher label shows the filtered size.
                            timelineAdapter.setMediaList(data);
                            album.setCount(data.size());
                            updateViewState();
                            binding.swipeRefresh.finishRefresh();
                        });
    }

    /**
     * Clears the album grid and the mini window before scanning, so the views are empty until
     * albums arrive. With clearMedia false the timeline keeps its current items and is not
     * reloaded.
     */
    @SuppressLint("CheckResult")
    public void loadMedia(boolean clearMedia) {
        updatePermissionHint();
        albumsAdapter.clearAlbums();
        miniAlbumWindow.reset();

        if (albumScanDisposable != null) albumScanDisposable.dispose();
        albumScanDisposable = CPHelper.scanAlbums(
                null, null,
                null, false
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Album album) -> {
                    albumsAdapter.insertAlbum(album);
                    miniAlbumWindow.addAlbum(album);
                }, (Throwable t) -> {
                    // Even on failure an album is selected, so code that reads selectedAlbum still
                    // finds one.
                    t.printStackTrace();
                    miniAlbumWindow.ensureAllSelected();
                    binding.swipeRefresh.finishRefresh();
                }, () -> {
                    miniAlbumWindow.ensureAllSelected();
                    // The album grid returns to the top because its contents were rebuilt from
                    // scratch.
                    binding.recyclerView2.scrollToPosition(0);
                    updateViewState();
                    if (clearMedia) loadAlbumMedia(miniAlbumWindow.selectedAlbum);
                    binding.swipeRefresh.finishRefresh();
                });
    }

    @Override
    public void onMediaDataReady() {
        // Opens the picker for adding media to the album currently selected in the mini window.
        ParentActivity.startAlbumMediaImagePicker(miniAlbumWindow.selectedAlbum.getName(), getActivity());
    }

    /**
     * Opens the tapped album's list. With the mask active the lock must be passed first, and the
     * mask is then turned off; the position captured here is resolved only after unlocking.
     */
    @Override
    public void onPositionChanged(int position) {
        if (PreviewMaskHelper.isMaskActive()) {
            LockDialog lockDialog = new LockDialog(getContext());
            lockDialog.setTitle("二次验证");
            lockDialog.setOpenedListener(new LockGestureView.OnLockOpenedAdapter() {
                @Override
                public void onLockOpened() {
                    PreviewMaskHelper.setMaskEnabled(false);
                    EncryptionMediaListActivity.startWithAlbum(getActivity(),albumsAdapter.getAlbum(position));
                }
            });
            lockDialog.show();
        } else {
            EncryptionMediaListActivity.startWithAlbum(getActivity(),albumsAdapter.getAlbum(position));
        }
    }

    /**
     * Tagging the bar and column with TAG lets onLeftClicked remove them by that tag. Only entry
     * is handled here; on exit the refresh is re-enabled, and the rest is undone in onLeftClicked.
     */
    @Override
    public void onSelectModeChanged(boolean isEnabled) {
        binding.swipeRefresh.setEnabled(!isEnabled);
        if (isEnabled) {
            selectedActionBar.setTag(SafeMediaFragment.TAG);
            albumOperationColumn.setTag(SafeMediaFragment.TAG);
            selectedActionBar.setTitleSuffix("个相册");
            titleBarListener.addToShowTitleBar(selectedActionBar);
            // Seeds the bar's count and the column's enabled states from the current selection.
            onRangeChanged(albumsAdapter.getSelectedCount(), 0);
            bottomBarListener.addToShowBottomBar(albumOperationColumn);
            binding.rlDisplayType.setVisibility(View.INVISIBLE);
            binding.fab.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the adapter by albumMode. The unselect paths reset the shown count to zero here,
     * while the select paths make no count update in this method.
     */
    @Override
    public void onSelectAllChanged(boolean selectAll) {
        if (albumMode) {
            if (selectAll) {
                albumsAdapter.selectAll();
            } else {
                albumsAdapter.unselectAll();
                onRangeChanged(0, 0);
            }
        } else {
            if (selectAll) {
                timelineAdapter.selectAll();
            } else {
                // refreshSafeFlags serves as the timeline's unselect step here, as it does in
                // onLeftClicked.
                timelineAdapter.refreshSafeFlags();
                onMediaRangeChanged(0, 0);
            }
        }
    }

    /**
     * With the mask active, the lock is required; after unlocking, the mask is turned off, the
     * parent is notified to refresh its previews, and only then is the item opened.
     */
    @Override
    public void onMediaSelected(int indexInMediaList) {
        if (PreviewMaskHelper.isMaskActive()) {
            LockDialog lockDialog = new LockDialog(getContext());
            lockDialog.setTitle("二次验证");
            lockDialog.setOpenedListener(new LockGestureView.OnLockOpenedAdapter() {
                @Override
                public void onLockOpened() {
                    PreviewMaskHelper.setMaskEnabled(false);
                    getParentListener(SafeMediaFragment.this).onSafeFragmentEvent();
                    openMedia(indexInMediaList);
                }

            });
            lockDialog.show();
        } else openMedia(indexInMediaList);
    }

    /**
     * The index refers to the adapter's media list. An item with a non-empty error message shows
     * that message instead of opening the viewer.
     */
    public final void openMedia(int indexInMediaList) {
        Media media = (Media) timelineAdapter.getMediaList().get(indexInMediaList);
        String encryptErrorMsg = media.getErrorMessage();
        if (encryptErrorMsg != null && !encryptErrorMsg.isEmpty()) {
            new RwenDialog(getContext())
                    .setTitleText("打开出错")
                    .setContentText(media.getErrorMessage())
                    .show();
        } else {
            SingleMediaActivity.setModeNormal();
            // The viewer receives the selected album, the whole list and the index, so it can page
            // through the neighbouring items.
            SingleMediaActivity.start2(getActivity(), miniAlbumWindow.selectedAlbum, timelineAdapter.getMediaList(), indexInMediaList);
        }

    }

    /**
     * Rename is enabled only for exactly one album, and the other two actions for one or more; for
     * example, 3 selected gives false, true, true, and 0 selected gives all false.
     */
    @Override
    public void onRangeChanged(int currentCount, int totalCount) {
        selectedActionBar.setTitleCount(currentCount);
        boolean enable = currentCount > 0;
        albumOperationColumn.setEnabledStates(currentCount == 1, enable, enable);
    }

    /**
     * The adapter's data-ready callback starts the create-album flow.
     */
    @Override
    public void onDataReady() {
        showCreateAlbumDialog();
    }

    @Override
    public void onItemViewClicked(int positionInAlbumList, View view) {
        // A tap on an album's item view opens the highlight menu for the album at that position.
        showMediaHighlightMenu(albumsAdapter.getAlbum(positionInAlbumList),view);
    }

    /**
     * Menu indexes are 0 rename, 1 restore and 2 delete; the text colour applies to index 2 and
     * the icons follow the same order. A single album is wrapped in a list so it can reuse the
     * multi-album dialogs.
     */
    public final void showMediaHighlightMenu(Album album, View v) {
        HighlightBlurPopupDialogFragment dialogFragment = HighlightBlurPopupDialogFragment.newInstance(getContext());
        dialogFragment
                .setMenuItems(new String[]{"重命名", "还原", "删除"})
                .setWidthRatio(0.6F)
                .setOnMenuItemClickListener(new EasyBlurPopupDialogFragment.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(int index, String text) {
                        switch (index) {
                            case 0:
                                renameAlbumFor(SafeMediaFragment.this, album);
                                break;
                            case 1:
                                List<Album> albumList = new ArrayList<>();
                                albumList.add(album);
                                restoreAlbumsFor(SafeMediaFragment.this, albumList);
                                break;
                            case 2:
                                List<Album> albumList2 = new ArrayList<>();
                                albumList2.add(album);
                                showDeleteAlbumsFor(SafeMediaFragment.this, albumList2);
                                break;
                            default:
                                break;
                        }
                        // Returning true reports the click as handled for every index, including
                        // unmatched ones.
                        return true;
                    }
                })
                .setTextColor(Color.parseColor("#EB5243"), 2)
                .setIcons(new int[]{R.drawable.ic_rename_black, R.drawable.ic_reduction_black, R.drawable.ic_delete_red});
        dialogFragment.showAtView(v, getFragmentManager());
    }

    /**
     * Offers the same three actions as the highlight menu in an attached list anchored to v,
     * mapped to the same dialogs by position.
     */
    public final void showAlbumPopup(Album album, View v) {
        XPopup.Builder builder = new XPopup.Builder(getContext());
        builder.a(v);
        builder.asAttachList(new String[]{"重命名", "还原", "删除"}, null, (OnSelectListener) (position, text) -> {
            switch (position) {
                case 0:
                    renameAlbumFor(SafeMediaFragment.this, album);
                    break;
                case 1:
                    List<Album> albumList = new ArrayList<>();
                    albumList.add(album);
                    restoreAlbumsFor(SafeMediaFragment.this, albumList);
                    break;
                case 2:
                    List<Album> albumList2 = new ArrayList<>();
                    albumList2.add(album);
                    showDeleteAlbumsFor(SafeMediaFragment.this, albumList2);
                    break;
            }
        }).v();
    }

    /**
     * The album with the fixed default name is refused with a toast, so it keeps its name.
     */
    public final void showRenameAlbumDialog(Album album) {
        if (album.getName().equals("默认相册")) {
            Toasty.b(getContext(), "请勿选中默认相册，该相册无法重命名").show();
        } else {
            DialogMaker.showRenameAlbumDialog(getContext(), album, new DialogMaker.CallBack() {
                @Override
                public void onAlbumRenamed(boolean isSuccess, Album album, String newName) {
                    // After a rename the timeline reloads only when "all" is selected or the
                    // renamed album's name equals the selected album's name; onLeftClicked runs
                    // whether or not the rename succeeded.
                    if (isSuccess) {
                        getMiniAlbumWindow(SafeMediaFragment.this).refreshItem(album);
                        getAlbumsAdapter(SafeMediaFragment.this).notifyAlbumChanged(album);
                        if (getMiniAlbumWindow(SafeMediaFragment.this).isAllAlbumSelected() || album.getName().equals(getMiniAlbumWindow(SafeMediaFragment.this).selectedAlbum.getName())) {
                            loadAlbumMedia(getMiniAlbumWindow(SafeMediaFragment.this).selectedAlbum);
                        }
                        refreshViews(SafeMediaFragment.this);
                    }
                    onLeftClicked();
                }
            });
        }
    }

    /**
     * Empty albums are counted separately and the rest are summed; for example, albums with counts
     * 0, 5 and 7 give count 1 and allCount 12, and the message reports 3 albums, 12 images and 1
     * empty album.
     */
    public final void showRestoreAlbumsDialog(List<Album> albumList) {
        int count = 0;
        int allCount = 0;
        for (Album album : albumList) {
            if (album.getCount() == 0) {
                count++;
            } else {
                allCount += album.getCount();
            }
        }

        // The inner format is evaluated first and concatenated into the outer pattern; when there
        // are no empty albums, a single space takes its place.
        String msg = String.format("您当前已选择%d个%s(共%d%s%s)" + (count > 0 ? String.format("\n其中包含%d个空%s，空%s将不执行任何操作", count, "相册", "相册") : " ") + "\n确定要还原所选择的%s吗？", albumList.size(), "相册", allCount, "张", "图片", "相册");

        RwenDialog dialog = new RwenDialog(getContext())
                .setContentText("提示")
                .setContentText(msg)
                .setBtn1Listener(() -> {
                    // Restores on a progress dialog and reports the success and failure counts
                    // with causes when done; selection mode ends as soon as the work starts.
                    EncrypOperator.INSTANCE.restoreAlbums(getContext(), albumList, getChildFragmentManager(), new ProgressDialog.Listener<Album>() {
                        @Override
                        public void onCompleted(int successCount, int failedCount, @NonNull ArrayList<ErrorCause> ignored) {
                            DialogMaker.showProgressErrorDialog(getContext(), "还原完成", successCount, failedCount, ignored);
                        }

                        @Override
                        public void onItemResult(@NonNull Album album) {
                            // The default album is kept but emptied (count 0, no cover) and
                            // redrawn in place; any other album is removed from both views.
                            if (album.getName().equals("默认相册")) {
                                album.setCount(0);
                                album.setCover(null);
                                getAlbumsAdapter(SafeMediaFragment.this).notifyAlbumChanged(album);
                                getMiniAlbumWindow(SafeMediaFragment.this).refreshItem(album);
                            } else {
                                getAlbumsAdapter(SafeMediaFragment.this).removeAlbum(album);
                                getMiniAlbumWindow(SafeMediaFragment.this).removeAlbum(album);
                            }

                            // Matched by name, and selectedAlbum must be non-null. The timeline is
                            // reloaded when "all" or the processed album is the one showing.
                            if (getMiniAlbumWindow(SafeMediaFragment.this).isAllAlbumSelected() || album.getName().equals(getMiniAlbumWindow(SafeMediaFragment.this).selectedAlbum.getName())) {
                                loadAlbumMedia(getMiniAlbumWindow(SafeMediaFragment.this).selectedAlbum);
                            }
                        }
                    });
                    onLeftClicked();
                    return true;
                });
        dialog.show();
    }


    /**
     * Albums with a count of 0 are skipped, which leaves the sum unchanged; for example, counts 0,
     * 3 and 4 give mediaCount 7 across 3 albums.
     */
    public final void showDeleteAlbumsDialog(List<Album> albumList) {
        int mediaCount = 0;
        for (Album album : albumList) {
            if (album.getCount() == 0) {
                continue;
            }
            mediaCount += album.getCount();
        }
        String msg = String.format("您当前已选择%d个%s(共%d%s%s)\n删除后不可恢复，您确定要删除所选%s及包含的所有%s吗？", albumList.size(), "相册", mediaCount, "张", "图片", "相册", "图片");
        RwenDialog dialog = new RwenDialog(getContext())
                .setContentText("提示")
                .setContentText(msg)
                .setBtn1Listener(() -> {
                    EncrypOperator.INSTANCE.deleteAlbums(getContext(), albumList, getChildFragmentManager(), new ProgressDialog.Listener<Album>() {
                        @Override
                        public void onCompleted(int successCount, int failedCount, @NonNull ArrayList<ErrorCause> ignored) {
                            // Completion reports only the number of deleted albums; failures and
                            // their causes are not shown.
                            Toasty.c(getContext(), "已删除" + successCount + "个相册").show();
                        }

                        @Override
                        public void onItemResult(@NonNull Album album) {
                            // Same per-album handling as restore: the default album is emptied in
                            // place, and other albums are removed from both the grid and the mini
                            // window.
                            if (album.getName().equals("默认相册")) {
                                album.setCount(0);
                                album.setCover(null);
                                getAlbumsAdapter(SafeMediaFragment.this).notifyAlbumChanged(album);
                                getMiniAlbumWindow(SafeMediaFragment.this).refreshItem(album);
                            } else {
                                getAlbumsAdapter(SafeMediaFragment.this).removeAlbum(album);
                                getMiniAlbumWindow(SafeMediaFragment.this).removeAlbum(album);
                            }

                            if (getMiniAlbumWindow(SafeMediaFragment.this).isAllAlbumSelected() || album.getName().equals(getMiniAlbumWindow(SafeMediaFragment.this).selectedAlbum.getName())) {
                                loadAlbumMedia(getMiniAlbumWindow(SafeMediaFragment.this).selectedAlbum);
                            }
                        }
                    });
                    onLeftClicked();
                    return true;
                });
        dialog.show();
    }



    /**
     * Static helpers let anonymous callbacks reach this fragment's members through
     * SafeMediaFragment.this.
     */
    public static void refreshViews(SafeMediaFragment fragment) {
        fragment.updateViewState();
    }

    /**
     * Returns safeListener; getParentListener below returns the same field.
     */
    public static SafeFragmentListener getListener(SafeMediaFragment fragment) {
        return fragment.safeListener;
    }

    /**
     * Media counterpart of onSelectModeChanged: it uses the image column and the photo suffix, and
     * tags both with TAG for removal in onLeftClicked.
     */
    @Override
    public void onMediaSelectModeChanged(boolean isEnabled) {
        binding.swipeRefresh.setEnabled(!isEnabled);
        if (isEnabled) {
            selectedActionBar.setTag(SafeMediaFragment.TAG);
            imageOperationColumn.setTag(SafeMediaFragment.TAG);
            selectedActionBar.setTitleSuffix("张照片");
            titleBarListener.addToShowTitleBar(selectedActionBar);
            onMediaRangeChanged(timelineAdapter.getSelectedCount(), 0);
            bottomBarListener.addToShowBottomBar(imageOperationColumn);
            binding.rlDisplayType.setVisibility(View.INVISIBLE);
            binding.fab.setVisibility(View.GONE);
        }
    }

    /**
     * The image column accepts clicks only while at least one item is selected; the count shown
     * comes from currentCount alone.
     */
    @Override
    public void onMediaRangeChanged(int currentCount, int totalCount) {
        selectedActionBar.setTitleCount(currentCount);
        if (currentCount == 0) {
            imageOperationColumn.setClickable(false);
        } else {
            imageOperationColumn.setClickable(true);
        }
    }

    /**
     * Single exit path from selection mode: it removes the tagged bars, restores the switcher and
     * the FAB, resets only the adapter that matches albumMode, and re-enables its column and
     * pull-to-refresh.
     */
    @Override
    public void onLeftClicked() {
        titleBarListener.onAddedToTitleBar(TAG);
        bottomBarListener.onAddedToBottomBar(TAG);
        binding.rlDisplayType.setVisibility(View.VISIBLE);
        binding.fab.setVisibility(View.VISIBLE);
        if (albumMode) {
            albumsAdapter.exitSelectionMode();
            albumsAdapter.unselectAll();
            albumOperationColumn.setClickable(true);
        } else {
            timelineAdapter.disableSelectionMode();
            timelineAdapter.refreshSafeFlags();
            imageOperationColumn.setClickable(true);
        }
        binding.swipeRefresh.setEnabled(true);
    }


    public static SafeFragmentListener getParentListener(SafeMediaFragment fragment) {
        return fragment.safeListener;
    }

    public static SafeMediaTimeLineAdapter getTimelineAdapter(SafeMediaFragment fragment) {
        return fragment.timelineAdapter;
    }

    public static SafeAlbumsAdapter getAlbumsAdapter(SafeMediaFragment fragment) {
        return fragment.albumsAdapter;
    }

    public static MiniAlbumWindow getMiniAlbumWindow(SafeMediaFragment fragment) {
        return fragment.miniAlbumWindow;
    }

    /**
     * Forwards to openMedia, which indexes into the timeline adapter's media list.
     */
    public static void openMediaFor(SafeMediaFragment fragment, int indexInMediaList) {
        fragment.openMedia(indexInMediaList);
    }

    public static void renameAlbumFor(SafeMediaFragment fragment, Album album) {
        fragment.showRenameAlbumDialog(album);
    }

    /**
     * Forwards to the restore dialog, so callers get the same confirmation and per-album handling.
     */
    public static void restoreAlbumsFor(SafeMediaFragment fragment, List<Album> albumList) {
        fragment.showRestoreAlbumsDialog(albumList);
    }

    public static void showAlbumPopupFor(SafeMediaFragment fragment, Album album, View v) {
        fragment.showAlbumPopup(album, v);
    }

    /**
     * Forwards to the delete dialog with the given list, which may hold a single album.
     */
    public static void showDeleteAlbumsFor(SafeMediaFragment fragment, List<Album> albumList) {
        fragment.showDeleteAlbumsDialog(albumList);
    }
}
