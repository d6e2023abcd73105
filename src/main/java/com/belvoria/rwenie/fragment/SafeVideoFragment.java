/*
 * Shows the videos of one vault album in a grid, loaded from a content-provider helper and
 * filtered per album, and lets the user pick albums from a popup, play, restore or delete videos,
 * and restore or delete whole albums. Album scans feed the popup window, its selected album drives
 * loadAlbum, and the adapter holds the media list and the selection state. Selection mode links
 * the adapter, the title and bottom bars, pull-to-refresh and the floating button, and
 * onLeftClicked is the one path that undoes all of them. onViewCreated must build the title bar,
 * the list and the controls before the first reloadAlbums, since that scan uses both the album
 * window and the adapter.
 */
package com.belvoria.rwenie.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.belvoria.extendui.dialog.RwenDialog;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.activity.HomeActivity;
import com.belvoria.rwenie.activity.ParentActivity;
import com.belvoria.rwenie.activity.PlayerActivity;
import com.belvoria.rwenie.adpter.SafeMediaTimeLineAdapter;
import com.belvoria.rwenie.adpter.callback.MediaSafeCallback;
import com.belvoria.rwenie.base.BaseSafeFragment;
import com.belvoria.rwenie.config.GlobalConfiguration;
import com.belvoria.rwenie.data.AlbumSettings;
import com.belvoria.rwenie.data.GroupingModeCacheHelper;
import com.belvoria.rwenie.data.bean.Album;
import com.belvoria.rwenie.data.bean.Media;
import com.belvoria.rwenie.data.filter.MediaFilter;
import com.belvoria.rwenie.data.provider.CPHelper;
import com.belvoria.rwenie.data.sort.SortingOrder;
import com.belvoria.rwenie.databinding.FragmentSafeVideoBinding;
import com.belvoria.rwenie.databinding.ViewFragmentTitleContentSafeVideoBinding;
import com.belvoria.rwenie.dialog.DialogMaker;
import com.belvoria.rwenie.dialog.HomeMenuDialog;
import com.belvoria.rwenie.dialog.LockDialog;
import com.belvoria.rwenie.dialog.progress.ErrorCause;
import com.belvoria.rwenie.dialog.progress.ProgressException;
import com.belvoria.rwenie.encryption.EncrypOperator;
import com.belvoria.rwenie.encryption.EncryptionCore;
import com.belvoria.rwenie.helper.PreviewMaskHelper;
import com.belvoria.rwenie.listener.OnVerticalScrollListener;
import com.belvoria.rwenie.utils.AnimationUtils;
import com.belvoria.rwenie.utils.Measure;
import com.belvoria.rwenie.utils.PermissionUtils;
import com.belvoria.rwenie.utils.StorageHelper2;
import com.belvoria.rwenie.utils.TaskService;
import com.belvoria.rwenie.utils.Util;
import com.belvoria.rwenie.views.TimelineItemDecorator;
import com.belvoria.rwenie.vip.DeviceUtils;
import com.belvoria.rwenie.widget.LockGestureView;
import com.belvoria.rwenie.widget.MiniAlbumWindow;
import com.belvoria.rwenie.widget.OperationColumnImage;
import com.belvoria.rwenie.widget.ProgressDialog;
import com.belvoria.rwenie.widget.SelectedActionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.LandingAnimator;

import org.horaapps.liz.ThemeHelper;

public class SafeVideoFragment extends BaseSafeFragment<FragmentSafeVideoBinding>
        implements SelectedActionBar.SelectedListener,
        OperationColumnImage.OnMenuItemClickListenter,
        MediaSafeCallback {

    //当前fragment的标签
    public static final String TAG = SafeVideoFragment.class.getSimpleName();

    //标题栏title结构
    public ViewFragmentTitleContentSafeVideoBinding titleBinding;

    //媒体数据适配器
    public SafeMediaTimeLineAdapter adapter;

    //底部操作栏
    public OperationColumnImage operationColumn;

    //视频库列表悬浮框
    public MiniAlbumWindow albumWindow;
    /**
     * Handle of the running album scan, kept so that a new reloadAlbums can dispose of the old one
     * before it adds more albums to the window.
     */
    private Disposable albumScanDisposable;

    //首页悬浮菜单
    public HomeMenuDialog homeMenu;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_safe_video;
    }

    /**
     * 初始化RecyclerView
     */
    public final void initRecyclerView() {

        //视频列数
        final int spanCount = (GlobalConfiguration.getSafeMediaVideoGridLayoutColumns());

        //item间的装饰
        final TimelineItemDecorator itemDecorator = new TimelineItemDecorator(((int) Measure.dpToPxFloat(2, getContext())));

        // The column count comes from the stored setting. The adapter gets the same manager and
        // count below so that its span sizes match the grid.
        final GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount);

        //RecyclerView控件
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setHasFixedSize(true);
        // The first decoration uses a fixed 2dp gap whatever the column count.
        // createItemDecorator, used after a layout change, picks the gap by column count instead.
        recyclerView.addItemDecoration(itemDecorator);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(AnimationUtils.filterItemAnimator(new LandingAnimator(new OvershootInterpolator(1f))));
        recyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledUp() {
                // The button comes back on upward scroll only outside selection mode, because
                // selection mode hides it and onLeftClicked shows it again.
                if (binding.fab.getVisibility() == View.GONE && !adapter.selectionMode) {
                    binding.fab.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolledDown() {
                if (binding.fab.getVisibility() == View.VISIBLE)
                    binding.fab.setVisibility(View.GONE);
            }
        });

        //初始化适配器
        adapter = new SafeMediaTimeLineAdapter(getContext(),
                GroupingModeCacheHelper.fromIndex(GlobalConfiguration.getSafeAlbumPageMediaVideoGroupingMode()),
                SortingOrder.DESCENDING, this);
        adapter.setHasStableIds(false);
        // Span sizes depend on the manager's column count, so applySpanCount repeats this call
        // each time the count changes.
        adapter.configureSpanSize(manager, spanCount);

        //设置RecyclerView的适配器
        binding.recyclerView.setAdapter(adapter);

    }

    /**
     * 初始化视频库悬浮框
     */
    public final void initAlbumWindow() {

        //设置点击事件
        binding.rlDisplayType.setOnClickListener(view -> {
            // This lambda reads albumWindow only when clicked, so it is safe to register it before
            // the window is created on the next lines.
            if (albumWindow.isShowing())
                albumWindow.dismiss();
            else
                albumWindow.show(binding.rlDisplayType);
        });

        //初始化视频库悬浮框
        albumWindow = new MiniAlbumWindow(getContext(), true);

        //回调监听
        albumWindow.albumItemListener = new MiniAlbumWindow.OnAlbumItemClickListener() {
            @Override
            public void onAlbumClick(final Album album) {
                loadAlbum(album);
            }

            @Override
            public void onAlbumMoreClick(Album album, View anchor, int position) {
                showAlbumMenu(album, anchor);
            }
        };

        // The window's create button opens the same new-album dialog as the home menu item.
        albumWindow.createButtonListener = (this::showAlbumPicker);
    }

    /**
     * 初始化相关控件
     */
    public final void initControls() {

        //初始化下拉刷新
        binding.swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A manual refresh rescans the albums and then reloads the selected album's media.
                reloadAlbums(true);
            }
        });

        //初始化标题栏的选择悬浮按钮
        selectedActionBar = new SelectedActionBar("个视频", getContext());
        selectedActionBar.setSelectedListener(this);

        //底部功能块
        operationColumn = new OperationColumnImage(getContext());
        operationColumn.setOnMenuItemClickListenter(this);

        //初始化首页菜单
        initHomeMenu();

        //视频库列表窗口悬浮框初始化
        initAlbumWindow();

        binding.icEye.setOnClickListener(v -> {

            // Turning the preview mask off needs a gesture unlock first, while turning it on needs
            // none. In both cases the listener is told so that it can refresh the previews.
            if (PreviewMaskHelper.isMaskActive()) {
                LockDialog dialog = new LockDialog(getContext());
                dialog.setTitle("二次验证");
                dialog.setOpenedListener(new LockGestureView.OnLockOpenedAdapter() {
                    @Override
                    public void onLockOpened() {
                        PreviewMaskHelper.setMaskEnabled(false);
                        // safeListener, like selectedActionBar, titleBarListener and
                        // bottomBarListener, is inherited from BaseSafeFragment and is not
                        // assigned in this class.
                        safeListener.onSafeFragmentEvent();
                    }
                });
                dialog.show();
            } else {
                PreviewMaskHelper.setMaskEnabled(true);
                safeListener.onSafeFragmentEvent();
            }

        });

        binding.getRoot().findViewById(R.id.tv_open_permission).setOnClickListener(v -> {
            PermissionUtils.requestPermissions(getContext(), 0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        });

    }

    /**
     * Returns true when the back press was used here. An open album popup is closed first;
     * otherwise selection mode is left. It returns false only when neither is active.
     */
    public boolean handleBack() {
        if (albumWindow.isShowing()) {
            albumWindow.dismiss();
            return true;
        }

        if (adapter.selectionMode) {
            onLeftClicked();
            return true;
        }
        return false;
    }

    /**
     * Hides the no-storage-permission layout when both storage permissions are granted and shows
     * it otherwise. reloadAlbums calls it before each scan.
     */
    public void updatePermissionView() {
        binding.getRoot()
                .findViewById(R.id.layout_permission_have_not_storage)
                .setVisibility(
                        PermissionUtils.hasStoragePermissions(getContext()) ? View.GONE : View.VISIBLE
                );
    }

    /**
     * 初始化标题栏按钮相关设置
     */
    public final void initTitleBar() {

        //初始化
        titleBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_fragment_title_content_safe_video, null, false);

        //设置标签
        titleBinding.getRoot().setTag(HomeActivity.tabTags[1]);

        // The title content is tagged with the second home tab's tag and added hidden. Switching
        // it on is left to the title bar host.
        titleBinding.getRoot().setVisibility(View.GONE);

        //添加标题栏
        titleBarListener.addToShowTitleBar(titleBinding.getRoot());

        //切换布局的点击事件
        titleBinding.ivLayout.setOnClickListener((view) -> DialogMaker.showLayoutModeMenu(getContext(), view, getFragmentManager(),
                1, (spanCount -> applySpanCount(spanCount))));

        //切换显示顺序的点击事件
        titleBinding.ivGroupingMode.setOnClickListener((view) -> DialogMaker.showMediaGroupingMenu(getContext(), view, getFragmentManager(),
                adapter.getGroupingMode(), (groupingMode -> {
                    adapter.setGroupingMode(groupingMode);
                    // The grouping mode is stored as an index through
                    // GroupingModeCacheHelper.toIndex, the inverse of the fromIndex used when the
                    // adapter is built.
                    GlobalConfiguration.setSafeAlbumPageMediaVideoGroupingMode(GroupingModeCacheHelper.toIndex(groupingMode));
                })));

    }

    /**
     * 设置列数
     *
     * @param spanCount 列数
     */
    public void applySpanCount(final int spanCount) {
        // Changes the grid in place: the manager gets the new count, old gaps are cleared, and
        // spans and items are rebound.
        GridLayoutManager layoutManager = ((GridLayoutManager) binding.recyclerView.getLayoutManager());
        layoutManager.setSpanCount(spanCount);
        layoutManager.requestLayout();

        //清除旧的装饰
        while (binding.recyclerView.getItemDecorationCount() > 0)
            binding.recyclerView.removeItemDecorationAt(0);
        // The gap size comes from the stored column setting and not from the spanCount argument.
        binding.recyclerView.addItemDecoration(createItemDecorator());

        //重新设置间隔
        adapter.configureSpanSize(layoutManager, spanCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * @param restore 是否加载选中视频库的媒体
     */
    @SuppressLint("CheckResult")
    public void reloadAlbums(final boolean restore) {
        //更新相册权限页面
        updatePermissionView();
        // The window is reset before the scan, so it is rebuilt only from the albums this scan
        // emits.
        albumWindow.reset();
        if (albumScanDisposable != null) albumScanDisposable.dispose();
        // Albums are read on the io scheduler, and each gets default settings there before it is
        // added to the window on the main thread. The three handlers run in emission order, so the
        // window is full by the time the completion handler runs.
        albumScanDisposable = CPHelper.scanAlbums(null, null, null, true)
                .subscribeOn(Schedulers.io())
                .map((Function<Album, Album>) item -> item.withSettings(AlbumSettings.createDefault()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(album -> {
                    albumWindow.addAlbum(album);
                }, error -> {
                    // On error the albums that did arrive are kept, a selection is still ensured
                    // and the refresh spinner is stopped, but neither the header nor the media
                    // list is reloaded.
                    error.printStackTrace();

                    //选中视频库
                    albumWindow.ensureAllSelected();
                    binding.swipeRefresh.finishRefresh();
                }, () -> {

                    //选中视频库
                    albumWindow.ensureAllSelected();

                    //更新头部信息
                    updateHeader();

                    //加载媒体列表
                    if (restore)
                        loadAlbum(albumWindow.selectedAlbum);

                    binding.swipeRefresh.finishRefresh();
                });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //设置标题栏内容
        initTitleBar();

        //初始化RecyclerView控件
        initRecyclerView();

        //设置控件监听
        initControls();

        //加载视频库
        reloadAlbums(true);
    }

    @Override
    public void onResume() {
        // The header is refreshed on each resume so that the eye icon and album count follow any
        // changes made elsewhere.
        super.onResume();
        //更新头部信息
        updateHeader();

        //无待重新加载时，按需通知预览遮罩变化
        if (!consumePendingReload() && PreviewMaskHelper.consumePendingMask())
            safeListener.onSafeFragmentEvent();
    }

    @Override
    public void onStop() {
        super.onStop();
        //关闭选择模式
        if (adapter.selectionMode) onLeftClicked();
    }

    @Override
    public void updatePreviewIcon() {
        super.updatePreviewIcon();

        // adapter stays null until initRecyclerView has run, and this refresh may come before
        // that.
        if (adapter != null) {
            //更新适配器
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs a full reload and clears the static flag when the flag is set, and returns whether it
     * did. Because the flag is static, a reload requested while no instance is resumed is done on
     * the next onResume.
     */
    public final boolean consumePendingReload() {
        if (pendingReload) {
            reloadAlbums(true);
            pendingReload = false;
            return true;
        }
        return false;
    }

    //-------------------菜单按钮触发事件-----------------//
    public final void showAlbumPicker() {
        //关闭选择模式
        onLeftClicked();

        //显示创建视频库对话框
        DialogMaker.showCreateNewSafeAlbumDialog(getContext(), true, (album -> {
            // A new album is only added to the window; the media list is not reloaded.
            albumWindow.addAlbum(album);
        }));
    }

    /**
     * Static reload request flag, read and cleared only by consumePendingReload.
     */
    public static boolean pendingReload = false;

    /**
     * Gap size by stored column count: 3 columns give 2dp, 5 columns give 0.5dp, and any other
     * count (for example 4) gives 1dp, converted to pixels for this context.
     */
    public final TimelineItemDecorator createItemDecorator() {
        int spanCount = (GlobalConfiguration.getSafeMediaVideoGridLayoutColumns());

        int px;
        if (spanCount == 3) px = Util.dpToPx(2f, getContext());
        else if (spanCount == 5) px = Util.dpToPx(0.5f, getContext());
        else px = Util.dpToPx(1f, getContext());
        return new TimelineItemDecorator(px);
    }

    public final void initHomeMenu() {
        homeMenu = HomeMenuDialog.newInstance()
                .addItem(new HomeMenuDialog.MenuItem(
                        "创建视频库",
                        R.drawable.shape_circular_gradient_10,
                        R.drawable.ic_make_empty_lock,
                        v -> showAlbumPicker()
                ))
                .addItem(new HomeMenuDialog.MenuItem(
                        "加密视频",
                        R.drawable.shape_circular_gradient_11,
                        R.drawable.ic_lock_single_image,
                        v -> onMediaDataReady()
                ))
                .addItem(new HomeMenuDialog.MenuItem(
                        "还原",
                        R.drawable.shape_circular_gradient_12,
                        R.drawable.ic_reduction,
                        v -> {
                            // Restore only enters selection mode; the restore itself is started
                            // later from the bottom operation column through onEncrypt2.
                            if (adapter.getMediaCount() <= 0) {
                                Toasty.b(getContext(), "没有可还原的视频").show();
                            } else {
                                if (!adapter.selectionMode) adapter.enableSelectionMode();
                            }
                        }
                ));
        // The floating button is the only way this class opens the home menu.
        binding.fab.setOnClickListener(v -> {
            homeMenu.show(getFragmentManager(), null);
        });

    }

    //-------------------菜单按钮触发事件-----------------//

    /**
     * 更新nav头部控件
     */
    public final void updateHeader() {

        // The eye toggle is shown only when the mask feature is on in settings. Its icon is the
        // open eye while the mask is active and the closed eye otherwise.
        if (PreviewMaskHelper.isConfigMaskEnabled())
            binding.icEye.setVisibility(View.VISIBLE);
        else
            binding.icEye.setVisibility(View.GONE);

        binding.icEye.setImageResource(PreviewMaskHelper.isMaskActive()
                ? R.drawable.ic_eye_open_128 : R.drawable.ic_eye_close_128
        );

        //仅当不为空的时候
        Album album = albumWindow.selectedAlbum;
        // The label reads name and count, for example an album of 12 videos named "默认视频库" shows
        // "默认视频库(12)". With no selection the label stays as it was.
        if (album != null) {
            binding.tvDisplayTypeMedia.setText(album.getName() + "(" + album.getCount() + ")");
        }
    }

    /**
     * 重命名视频库
     *
     * @param album 视频库
     */
    public final void showRenameDialog(final Album album) {

        // The album is matched by its exact display name, so only an album named exactly "默认视频库"
        // is blocked.
        if (album.getName().equals("默认视频库")) {
            Toasty.b(getContext(), "请勿选中默认视频库，该视频库无法重命名").show();
            return;
        }

        DialogMaker.showRenameAlbumDialog(getContext(), album, new DialogMaker.CallBack() {
            @Override
            public void onAlbumRenamed(boolean success, Album album, String newName) {
                if (success) {
                    albumWindow.refreshItem(album);
                    // The list reloads when "all" is selected or when the selected album's name
                    // equals the album passed back by the dialog.
                    if (albumWindow.isAllAlbumSelected() || album.getName().equals(albumWindow.selectedAlbum.getName())) {
                        loadAlbum(albumWindow.selectedAlbum);
                    }
                    updateHeader();
                }
                // Selection mode is ended whether or not the rename succeeded.
                onLeftClicked();
            }
        });
    }

    //-------------------媒体列表项---事件处理-------------//
    @Override
    public void onMediaSelected(int position) {

        // With the mask active, playback waits for a gesture unlock, which also turns the mask
        // off. The position is read from the adapter's list only once the unlock succeeds.
        if (PreviewMaskHelper.isMaskActive()) {
            LockDialog dialog = new LockDialog(getContext());
            dialog.setTitle("二次验证");
            dialog.setOpenedListener(new LockGestureView.OnLockOpenedAdapter() {
                @Override
                public void onLockOpened() {
                    PreviewMaskHelper.setMaskEnabled(false);
                    safeListener.onSafeFragmentEvent();
                    playMedia(adapter.getMediaList().get(position));
                }
            });
            dialog.show();
        } else {
            //播放媒体
            playMedia(adapter.getMediaList().get(position));
        }
    }

    @Override
    public void onMediaSelectModeChanged(boolean actived) {

        //选择模式下禁用下拉刷新
        binding.swipeRefresh.setEnabled(!actived);

        if (actived) {

            //设置标签
            selectedActionBar.setTag(TAG);
            // Both bars are tagged with TAG, the same key onLeftClicked passes to the title and
            // bottom bar listeners when it takes them down.
            operationColumn.setTag(TAG);
            selectedActionBar.setTitleSuffix("个视频");

            //添加到标题栏中
            titleBarListener.addToShowTitleBar(selectedActionBar);
            // Sets the title count and the enabled state of the operation column from the current
            // selection before the column is shown.
            onMediaRangeChanged(adapter.getSelectedCount(), 0);
            bottomBarListener.addToShowBottomBar(operationColumn);

            //隐藏首页分类浮动视频库按钮
            binding.fab.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelectAllChanged(boolean select) {
        if (select) adapter.selectAll();
        else {
            // Only the deselect case resets the count to zero here. The select-all case leaves the
            // count update to the adapter.
            adapter.refreshSafeFlags();
            onMediaRangeChanged(0, 0);
        }
    }

    @Override
    public void onMediaRangeChanged(int count, int state) {
        selectedActionBar.setTitleCount(count);
        // Restore and delete can be clicked only while at least one video is selected.
        if (count == 0) operationColumn.setClickable(false);
        else operationColumn.setClickable(true);
    }

    //-------------------确定---取消---菜单栏事件----------//
    @Override
    public void onLeftClicked() {
        // Ends selection mode and restores each piece of UI it changed. Several flows call it even
        // when no selection is active, so each step must also work from the normal state.
        titleBarListener.onAddedToTitleBar(TAG);

        //关闭适配器选择模式
        adapter.disableSelectionMode();
        adapter.refreshSafeFlags();

        //底部菜单栏
        bottomBarListener.onAddedToBottomBar(TAG);
        // The column is made clickable again, so an empty selection does not leave it disabled the
        // next time it is shown.
        operationColumn.setClickable(true);

        binding.swipeRefresh.setEnabled(true);

        binding.fab.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRestore2() {
    }

    @Override
    public void onEncrypt2() {
        // The operation column's encrypt slot opens the restore confirmation for the selected
        // videos.
        showRestoreDialog();
    }

    @Override
    public void onSecondAction() {
        showDeleteDialog();
    }

    @Override
    public void onMediaDataReady() {
        //以当前视频库名打开视频选择页面
        ParentActivity.startMediaVideoEncryption(albumWindow.selectedAlbum.getName(), getActivity());
    }
    //-------------------确定---取消---菜单栏事件----------//

    //加载视频库中的视频到列表中
    @SuppressLint("CheckResult")
    public void loadAlbum(final Album album) {
        // The grid is cleared first, so if loading fails the list stays empty.
        adapter.clearItems();

        //该视频库中的媒体
        final ArrayList<Media> arrayList = new ArrayList<>();
        // Filtering runs after observeOn, so each match test runs on the main thread. The filter
        // mode comes from the album's settings, which are defaults for scanned albums.
        CPHelper.loadAlbumMedia(null, album, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter((Predicate<Media>) media -> MediaFilter.createFilter(album.getFilterMode()).matches(media))
                .subscribe(arrayList::add, error -> {
                    binding.swipeRefresh.finishRefresh();
                    Log.wtf("asd", error);
                }, () -> {
                    adapter.setMediaList(arrayList);
                    // The album's count is set to the filtered size, so the header shows the
                    // number of videos in the grid and not the raw number of files.
                    album.setCount(arrayList.size());
                    updateHeader();
                    binding.swipeRefresh.finishRefresh();
                });
    }


    //-------------------对选中视频执行的命令事件------

    //显示还原的dialog
    public final void showRestoreDialog() {
        new RwenDialog(getContext())
                .setContentText("提示")
                .setContentText("您当前已选择" + adapter.getSelectedCount() + "个视频\n确定要还原所选择的视频吗？")
                .setBtn1Listener(() -> {
                    // Decrypts the adapter's selected media with progress shown in a child
                    // fragment. Each restored item is removed from both the grid and the album
                    // window as it finishes.
                    EncrypOperator.INSTANCE.decryptMedia(getContext(), adapter.getSafeMedia(), getChildFragmentManager(), new ProgressDialog.Listener<Media>() {
                        @Override
                        public void onCompleted(int successCount, int error, final ArrayList<ErrorCause> errorCauses) {

                            adapter.updateSelectedCount();
                            DialogMaker.showProgressErrorDialog(getContext(), "还原完成",
                                    successCount, error, errorCauses);
                            updateHeader();
                        }

                        @Override
                        public void onItemResult(Media img) {
                            adapter.removeMedia(img);
                            albumWindow.removeMedia(img);
                        }
                    });
                    // This runs as soon as the operation has been handed off, so selection mode
                    // ends before restore results arrive. The result callbacks work on the adapter
                    // and window, not on the selection.
                    onLeftClicked();
                    return true;
                }).show();
    }

    //显示删除的dialog
    public final void showDeleteDialog() {
        new RwenDialog(getContext())
                .setContentText("提示")
                .setContentText("您当前已选择" + adapter.getSelectedCount() + "个视频\n"
                        + "删除后该视频将不可恢复，确定要删除所选择的视频吗？")
                .setBtn1Listener(() -> {
                    // Same flow as restore, but on completion only the counts and header are
                    // updated; failures get no error summary.
                    EncrypOperator.INSTANCE.deleteMedia(getContext(), adapter.getSafeMedia(), getChildFragmentManager(), new ProgressDialog.Listener<Media>() {
                        @Override
                        public void onCompleted(int successCount, int error, final ArrayList<ErrorCause> errorCauses) {
                            adapter.updateSelectedCount();
                            updateHeader();
                        }

                        @Override
                        public void onItemResult(Media img) {
                            adapter.removeMedia(img);
                            albumWindow.removeMedia(img);
                        }
                    });

                    onLeftClicked();
                    return true;
                }).show();


    }


    public final void playMedia(final Media media) {
        // A media item with an error message is not played; the message is shown in a dialog
        // instead.
        if (media.getErrorMessage() != null && !media.getErrorMessage().isEmpty()) {
            RwenDialog dialog = new RwenDialog(getContext());
            dialog.setTitleText("打开出错").setContentText(media.getErrorMessage()).show();
            return;
        }

        // A preview file's path is built from the media path by a plain text replacement, not a
        // regex. For example "/v/a.RWEV+" becomes "/v/a.RWEVC+" and "/v/a.RWEV$" becomes
        // "/v/a.RWEVC$".
        final boolean isEncrypted = media.getPath().endsWith(".RWEV+");
        final String path = media.getPath();
        String cutPath;
        if (isEncrypted) {
            cutPath = path.replace(".RWEV+", ".RWEVC+");
        } else {
            cutPath = path.replace(".RWEV$", ".RWEVC$");
        }
        boolean isCutFileExist = new File(cutPath).exists();
        // The notice is shown only when a preview file exists and the notice setting is on.
        // Ticking "不再提醒" stores false so that later previews play at once.
        if (isCutFileExist && GlobalConfiguration.isDecryptPlayCutVideoTips()) {
            final RwenDialog dialog = new RwenDialog(getContext());
            dialog.setTitleText("提示")
                    .setSelectOption(true, false, "不再提醒")
                    .setContentText("被加密的视频无法完整实时播放，您仅可预览前一分钟的内容，如需完整播放，请先还原该视频。")
                    .setBtn1Text("预览播放")
                    .setBtn1Listener(() -> {
                        GlobalConfiguration.setDecryptPlayCutVideoTips(!dialog.isChecked());
                        decryptAndPlay(media, path, isEncrypted);
                        return true;
                    })
                    .show();
        } else {
            decryptAndPlay(media, path, isEncrypted);
        }
    }

    /**
     * Writes a playable copy to the temporary folder under the vault video path, named after the
     * media, on a TaskService worker, then starts the player with that copy.
     */
    public final void decryptAndPlay(final Media media, final String path, final boolean isEncrypted) {
        WaitDialog.a(
                (AppCompatActivity) getContext(), "请稍候..."
        );
        TaskService.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String outFilePath = StorageHelper2.getSafeVideoPath() + "/temporary/" + media.getName();
                if (isEncrypted) {
                    try {
                        // Encrypted files are decrypted with the device key and an empty second
                        // argument. Others are processed with maskFile.
                        EncryptionCore.decryptFile(path, outFilePath,
                                DeviceUtils.getEncKey(getContext()), "");
                    } catch (ProgressException e) {
                        e.printStackTrace();
                        // If decryption fails the player is not started; the dialog call runs and
                        // the task returns.
                        TipDialog.m();
                        return;
                    }
                } else {
                    EncryptionCore.maskFile(path, outFilePath);
                }
                TipDialog.m();
                PlayerActivity.start(SafeVideoFragment.this
                        .getActivity(), outFilePath, media);
            }
        });
    }

    public final void showAlbumMenu(final Album album, View anchor) {
        XPopup.Builder builder = new XPopup.Builder(getContext());
        // Builds a popup of three actions over the anchor view, and the selected position picks
        // the action.
        builder.a(anchor);
        List<String> menus = new ArrayList<>();
        menus.add("重命名");
        menus.add("还原");
        menus.add("删除");
        builder.a(menus.toArray(new String[]{}), null, new OnSelectListener() {
            @Override
            public void a(int position, String text) {
                // Positions follow the order in which the menu labels were added: 0 renames, 1
                // restores and 2 deletes. Restore and delete get a one-album list so that they
                // share the multi-album code.
                switch (position) {
                    case 0:
                        showRenameDialog(album);
                        break;
                    case 1:
                        List<Album> data = new ArrayList<>();
                        data.add(album);
                        confirmRestoreAlbums(data);
                        break;
                    case 2:
                        List<Album> data2 = new ArrayList<>();
                        data2.add(album);
                        confirmDeleteAlbums(data2);
                        break;
                    default:
                        break;
                }
            }
        }).v();
    }

    public final void confirmDeleteAlbums(final List<Album> albums) {
        // Adds up the album counts for the message; skipping empty albums gives the same sum. For
        // counts 3, 0 and 5 the total is 8, and the message says 3 video albums holding 8 videos.
        int total = 0;
        for (Album item : albums) {
            if (item.getCount() == 0) continue;
            total = total + item.getCount();
        }
        final String msg = String.format(""
                        + "您当前已选择%d个%s(共%d%s%s)\n"
                        + "删除后不可恢复，您确定要删除所选%s及包含的所有%s吗？",
                albums.size(), "视频库", total, "个", "视频", "视频库", "视频"
        );

        new RwenDialog(getContext())
                .setContentText("提示")
                .setContentText(msg)
                .setBtn1Listener(() -> {
                    // Each album result updates the popup list right away. The completion toast
                    // reports only the success count, not the errors.
                    EncrypOperator.INSTANCE.deleteAlbums(getContext(), albums, getChildFragmentManager(), new ProgressDialog.Listener<Album>() {
                        @Override
                        public void onCompleted(int successCount, int errors, ArrayList<ErrorCause> errorCauses) {
                            Toasty.c(getContext(), "已删除" + successCount + "个相册")
                                    .show();
                        }

                        @Override
                        public void onItemResult(Album album) {
                            // An album named "默认视频库" is kept but shown as empty with no cover; any
                            // other album is removed from the window.
                            if (album.getName().equals("默认视频库")) {
                                album.setCount(0);
                                album.setCover(null);
                                albumWindow.refreshItem(album);
                            } else {
                                albumWindow.removeAlbum(album);
                            }
                            // The media list reloads when "all" or the affected album is the one
                            // selected, matched by name.
                            if (albumWindow.isAllAlbumSelected() || album.getName().equals(albumWindow.selectedAlbum.getName())) {
                                loadAlbum(albumWindow.selectedAlbum);
                            }
                        }
                    });
                    // As with media, selection mode ends as soon as the operation starts, not when
                    // it completes.
                    onLeftClicked();
                    return true;
                }).show();
    }

    public final void confirmRestoreAlbums(final List<Album> albums) {
        // Counts empty albums apart from the video total. For counts 3, 0 and 5 this gives empty 1
        // and total 8, so the extra line about one empty album is added; with no empty album a
        // single space is put there instead.
        int empty = 0, total = 0;
        for (Album item : albums) {
            if (item.getCount() == 0) empty++;
            else total += item.getCount();
        }
        // The inner format is applied first and adds no format specifiers, so the outer format
        // still takes its six arguments in order.
        final String msg = String.format("您当前已选择%d个%s(共%d%s%s)" +
                        (empty > 0 ? String.format("\n其中包含%d个空%s，空%s将不执行任何操作", empty, "视频库", "视频库") : " ") +
                        "\n确定要还原所选择的%s吗？",
                albums.size(), "视频库", total, "个", "视频", "视频库");
        new RwenDialog(getContext())
                .setContentText("提示")
                .setContentText(msg)
                .setBtn1Listener(() -> {
                    EncrypOperator.INSTANCE.restoreAlbums(getContext(), albums, getChildFragmentManager(), new ProgressDialog.Listener<Album>() {
                        @Override
                        public void onCompleted(int successCount, int errors, ArrayList<ErrorCause> errorCauses) {
                            // Unlike album delete, restore shows a summary dialog with the
                            // successes, failures and their causes.
                            DialogMaker.showProgressErrorDialog(getContext(), "还原完成", successCount, errors, errorCauses);
                        }

                        @Override
                        public void onItemResult(Album album) {
                            if (album.getName().equals("默认视频库")) {
                                album.setCount(0);
                                album.setCover(null);
                                albumWindow.refreshItem(album);
                            } else {
                                albumWindow.removeAlbum(album);
                            }
                            // The same reload rule as album delete: the grid reloads when "all" is
                            // selected or when the restored album has the selected album's name.
                            if (albumWindow.isAllAlbumSelected() || album.getName().equals(albumWindow.selectedAlbum.getName())) {
                                loadAlbum(albumWindow.selectedAlbum);
                            }
                        }
                    });
                    onLeftClicked();
                    return true;
                }).show();
    }

    @Override
    public void applyTheme(ThemeHelper themeHelper) {
    }

}
