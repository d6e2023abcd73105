/*
 * Lists device albums of images or videos. The user can open one album to encrypt individual
 * items, or select several and encrypt them whole. onCreate gathers the source folder paths and
 * mode flags. onViewCreated builds a one-column list, wires refresh and the selection bar, then
 * calls loadAlbums, which streams albums from CPHelper on an IO thread into AlbumsAdapter. The
 * restore action asks for confirmation and runs encryptAlbums, which removes each finished album
 * from the list.
 */
package com.belvoria.rwenie.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvoria.extendui.dialog.RwenDialog;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.activity.HomeActivity;
import com.belvoria.rwenie.activity.ParentActivity;
import com.belvoria.rwenie.adpter.AlbumsAdapter;
import com.belvoria.rwenie.adpter.callback.AlbumCallback;
import com.belvoria.rwenie.base.RwenBaseFragment;
import com.belvoria.rwenie.data.AlbumSettings;
import com.belvoria.rwenie.data.HandlingAlbums2;
import com.belvoria.rwenie.data.bean.Album;
import com.belvoria.rwenie.data.provider.CPHelper;
import com.belvoria.rwenie.data.sort.SortingMode;
import com.belvoria.rwenie.data.sort.SortingOrder;
import com.belvoria.rwenie.databinding.FragmentLocalAlbumsBinding;
import com.belvoria.rwenie.dialog.progress.ErrorCause;
import com.belvoria.rwenie.encryption.EncrypOperator;
import com.belvoria.rwenie.utils.AnimationUtils;
import com.belvoria.rwenie.utils.Measure;
import com.belvoria.rwenie.views.GridSpacingItemDecoration;
import com.belvoria.rwenie.widget.OperationColumnAlbum;
import com.belvoria.rwenie.widget.ProgressDialog;
import com.belvoria.rwenie.widget.SelectedActionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.LandingAnimator;

import org.horaapps.liz.ThemeHelper;

public class LocalAlbumsFragment extends RwenBaseFragment<FragmentLocalAlbumsBinding> implements SelectedActionBar.SelectedListener,
        AlbumCallback, OperationColumnAlbum.OnMenuItemClickListenter {

    public AlbumsAdapter adapter;
    public SelectedActionBar selectedActionBar;
    public GridSpacingItemDecoration decoration;

    public boolean videoMode;// 是视频
    public boolean chooseAlbumMode;// 选择相册模式

    /**
     * Folder paths from HandlingAlbums2.getAndroidFolderPaths, filled in onCreate and passed to
     * CPHelper.queryAlbums on each load.
     */
    public ArrayList<String> sourcePaths = new ArrayList<>();

    /**
     * Album query in progress; disposed before each new load and in onDestroyView, so its
     * callbacks stop once the view is destroyed.
     */
    private Disposable albumsDisposable;

    /**
     * Normal mode: path, if given, is passed unchanged to the encryption screen when an album is
     * opened; isVideo chooses video or image albums.
     */
    public static LocalAlbumsFragment newInstance(String path, boolean isVideo) {
        LocalAlbumsFragment fragment = new LocalAlbumsFragment();
        Bundle bundle = new Bundle();
        if (path != null) {
            bundle.putString("source_target_tag", path);
        }
        bundle.putBoolean("type_video_tag", isVideo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Choose-album mode: image albums only, with checkboxes hidden and the adapter put into
     * selection mode on load.
     */
    public static LocalAlbumsFragment newChooseAlbumInstance(){
        LocalAlbumsFragment fragment = new LocalAlbumsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("choose_album_mode_tag", true);
        bundle.putBoolean("type_video_tag", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both flags stay false when there are no arguments; they must be set here, before
     * onViewCreated builds the list.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourcePaths = HandlingAlbums2.getAndroidFolderPaths(getContext());
        if (getArguments() != null) {
            chooseAlbumMode = getArguments().getBoolean("choose_album_mode_tag", false);
        }
        if (getArguments() != null) {
            videoMode = getArguments().getBoolean("type_video_tag", false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView();

        setupRefreshAndActionBar();

        loadAlbums();
    }

    @Override
    public void onDestroyView() {
        if (albumsDisposable != null) {
            albumsDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Sums getCount() over the selected albums for the confirmation text. For example, albums of
     * 12 and 30 items show 2 albums and 42 photos. The dialog's checkbox decides whether originals
     * are deleted after encryption.
     */
    @Override
    public void onRestore() {
        int imageCount = 0;
        for (Album album : adapter.getSelectedAlbums()) {
            imageCount += album.getCount();
        }
        RwenDialog rwenDialog = new RwenDialog(getContext());
        rwenDialog.setContentText("提示")
                .setContentText("您当前已选择" + adapter.getSelectedCount() + "个相册\n"
                        + "共" + imageCount + "张照片\n"
                        + "确定要加密所选择的相册吗？")
                .setSelectOption(true, true, "完成后删除原图片")
                .setBtn1Listener(() -> {
                    encryptAlbums(null, rwenDialog.isChecked());
                    return true;
                })
                .show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_albums;
    }

    @Override
    public void applyTheme(ThemeHelper themeHelper) {
        adapter.refreshTheme(themeHelper);
    }

    @Override
    public void onEncrypt() {

    }

    @Override
    public void onThirdAction() {

    }

    @Override
    public void onFirstAction() {
    }

    /**
     * Only the selected count is used; the operation column's first action is made unclickable
     * while nothing is selected.
     */
    @Override
    public void onRangeChanged(int selected, int total) {
        selectedActionBar.setTitleCount(selected);
        if (selected == 0) {
            binding.albumOperationColumn.setClickable1(false);
        } else {
            binding.albumOperationColumn.setClickable1(true);
        }
    }

    /**
     * Clearing the selection also resets the title count and the first action, by calling
     * onRangeChanged(0, 0) directly.
     */
    @Override
    public void onSelectAllChanged(boolean areAllSelected) {
        if (areAllSelected) {
            adapter.selectAll();
        } else {
            adapter.clearSelection();
            onRangeChanged(0, 0);
        }
    }

    /**
     * Opens the video list or image encryption screen, depending on videoMode. The
     * "source_target_tag" path is passed along, and is null when none was supplied.
     */
    @Override
    public void onPositionChanged(int pos) {
        if (videoMode) {
            ParentActivity.startMediaVideoListEncryption(adapter.getAlbum(pos), getArguments().getString("source_target_tag"), getActivity());
        } else {
            ParentActivity.startMediaImageEncryption(adapter.getAlbum(pos), getArguments().getString("source_target_tag"), getActivity());
        }
    }

    /**
     * In choose-album mode this leaves the screen; otherwise it ends selection mode, hides the
     * operation column and re-enables pull-to-refresh.
     */
    @Override
    public void onLeftClicked() {
        if (chooseAlbumMode) {
            if (getActivity() instanceof ParentActivity) {
                ((ParentActivity) getActivity()).back(null);
            } else {
                getActivity().finish();
            }
        } else {
            adapter.selectionMode = false;
            adapter.clearSelection();
            binding.albumOperationColumn.setVisibility(View.GONE);
            binding.albumOperationColumn.setClickable(true);
            binding.swipeRefreshLayout.setEnabled(true);
        }
    }

    /**
     * Pull-to-refresh, which reloads and empties the list, is disabled while selecting. Entering
     * selection shows the operation column and syncs the title count.
     */
    @Override
    public void onSelectModeChanged(boolean isSelectMode) {
        binding.swipeRefreshLayout.setEnabled(!isSelectMode);
        if (isSelectMode) {
            selectedActionBar.setTag("AlbumsFragment");
            onRangeChanged(adapter.getSelectedCount(), 0);
            binding.albumOperationColumn.setVisibility(View.VISIBLE);
        }
    }

    public final void setEmptyViewVisible(final boolean visible) {
        binding.emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * One-column grid with 1dp spacing; checkboxes are hidden in choose-album mode. This must run
     * before loadAlbums, which uses the adapter for sort settings and insertion.
     */
    public final void setupRecyclerView() {
        final RecyclerView recyclerView = binding.recyclerView;
        decoration = new GridSpacingItemDecoration(1, Measure.dpToPxByYdpi(1, getContext()), true);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setItemAnimator(AnimationUtils.filterItemAnimator(new LandingAnimator(new OvershootInterpolator(1f))));
        adapter = new AlbumsAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
        adapter.showCheckBoxes = !chooseAlbumMode;
    }

    public final void setupRefreshAndActionBar() {
        binding.swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadAlbums();
            }
        });
        // The selection bar labels its count with "个图册", and the operation column is switched to
        // its encryption variant.
        selectedActionBar = new SelectedActionBar("个图册", getContext());
        selectedActionBar.setSelectedListener(this);
        binding.albumOperationColumn.setOnMenuItemClickListenter(this);
        binding.albumOperationColumn.setEncryption(true);
    }

    /**
     * Disposes any running query and empties the list first, so a refresh replaces the albums
     * instead of appending. Sort mode and order come from the adapter. Each album is inserted in
     * sorted position and, in video mode, flagged as video. On completion the spinner stops and
     * the empty view shows when nothing arrived; on error only the spinner stops.
     */
    @SuppressLint("CheckResult")
    public void loadAlbums() {
        if (albumsDisposable != null) {
            albumsDisposable.dispose();
        }
        adapter.clearAlbums();
        albumsDisposable = CPHelper.queryAlbums(getContext(), sourcePaths,
                getSortingMode(), getSortingOrder(), videoMode)
                .subscribeOn(Schedulers.io())
                .map((Function<Album, Album>) album -> album.withSettings(AlbumSettings.createDefault()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(album -> {
                    if (videoMode) {
                        album.setVideo(true);
                    }
                    adapter.insertSorted(album);
                }, error -> {
                    binding.swipeRefreshLayout.finishRefresh();
                    error.printStackTrace();
                }, () -> {
                    binding.swipeRefreshLayout.finishRefresh();
                    setEmptyViewVisible(adapter.getItemCount() <= 0);
                });
        // Selection mode is entered right after subscribing, before any album has arrived.
        if (chooseAlbumMode) {
            adapter.enterSelectionMode();
        }
    }

    /**
     * A null album means the current selection; otherwise only that album is encrypted. Each
     * finished album is removed from the list, and SafeMediaFragment.mediaChangedPending is set.
     * When all are done, the selected count is refreshed and HomeActivity.launchWithFlag is
     * called.
     */
    public final void encryptAlbums(Album album, boolean isDelOriginal) {
        List<Album> albums;
        if (album == null) {
            albums = adapter.getSelectedAlbums();
        } else {
            albums = new ArrayList<>();
            albums.add(album);
        }
        EncrypOperator.INSTANCE.encryptAlbums(getContext(), albums, getChildFragmentManager(), isDelOriginal,
                new ProgressDialog.Listener<Album>() {
                    @Override
                    public void onItemResult(Album result) {
                        adapter.removeAlbum(result);
                        SafeMediaFragment.mediaChangedPending = true;
                    }

                    @Override
                    public void onCompleted(int successCount, int failCount, ArrayList<ErrorCause> errorCauses) {
                        getAdapter(LocalAlbumsFragment.this).updateSelectedCount();
                        HomeActivity.launchWithFlag(getActivity());
                    }
                });
    }

    public static AlbumsAdapter getAdapter(LocalAlbumsFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Read by loadAlbums, so the query uses the same order the adapter sorts by.
     */
    public SortingMode getSortingMode() {
        return adapter.getSortingMode();
    }

    public SortingOrder getSortingOrder() {
        return adapter.getSortingOrder();
    }
}
