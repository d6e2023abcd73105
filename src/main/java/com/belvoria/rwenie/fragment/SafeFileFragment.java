/*
 * Shows the contents of the app's safe-file folder as a grid and lets the user move between
 * folders, select entries, and rename, move, delete or restore them. loadFolder streams the
 * entries of `currentFolder` from CPHelper into SafeFilesAdapter. The adapter reports taps and
 * selection changes back through the FileSafeCallback methods. While selection mode is on,
 * SelectedActionBar and OperationColumnFile are placed in the host's title and bottom bars, and
 * their actions open dialogs that call EncrypOperator. The static `currentFolder` and the per-path
 * `scrollOffsets` map are shared by every method here. onViewCreated builds the views and the
 * adapter, and onResume then loads the folder.
 */
package com.belvoria.rwenie.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvoria.extendui.dialog.RwenDialog;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.activity.FileDetailsActivity;
import com.belvoria.rwenie.activity.HomeActivity;
import com.belvoria.rwenie.activity.ParentActivity;
import com.belvoria.rwenie.adpter.SafeFilesAdapter;
import com.belvoria.rwenie.adpter.callback.FileSafeCallback;
import com.belvoria.rwenie.base.BaseSafeFragment;
import com.belvoria.rwenie.config.GlobalConfiguration;
import com.belvoria.rwenie.data.bean.File1;
import com.belvoria.rwenie.data.provider.CPHelper;
import com.belvoria.rwenie.databinding.FragmentSafeFileBinding;
import com.belvoria.rwenie.databinding.ViewFragmentTitleContentSafeFileBinding;
import com.belvoria.rwenie.dialog.DialogMaker;
import com.belvoria.rwenie.dialog.HomeMenuDialog;
import com.belvoria.rwenie.dialog.progress.ErrorCause;
import com.belvoria.rwenie.encryption.EncrypOperator;
import com.belvoria.rwenie.listener.OnVerticalScrollListener;
import com.belvoria.rwenie.other.ScrollOffset;
import com.belvoria.rwenie.utils.AnimationUtils;
import com.belvoria.rwenie.utils.FileHelper;
import com.belvoria.rwenie.utils.PermissionUtils;
import com.belvoria.rwenie.utils.StorageHelper2;
import com.belvoria.rwenie.utils.StringUtils;
import com.belvoria.rwenie.utils.Util;
import com.belvoria.rwenie.views.GridSpacingItemDecoration2;
import com.belvoria.rwenie.widget.OperationColumnFile;
import com.belvoria.rwenie.widget.ProgressDialog;
import com.belvoria.rwenie.widget.SelectedActionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.recyclerview.animators.LandingAnimator;

import org.horaapps.liz.ThemeHelper;

public class SafeFileFragment extends BaseSafeFragment<FragmentSafeFileBinding> implements SelectedActionBar.SelectedListener, OperationColumnFile.OnMenuItemClickListenter, FileSafeCallback {

    public ViewFragmentTitleContentSafeFileBinding titleBinding;
    public SafeFilesAdapter adapter;
    public OperationColumnFile operationColumn;
    public HomeMenuDialog homeMenuDialog;
    /**
     * Saved scroll positions keyed by folder path. An entry is written when the user opens an item
     * and is removed once restoreScrollPosition has applied it, so each saved position is used at
     * most once.
     */
    public HashMap<String, ScrollOffset> scrollOffsets = new HashMap<>();
    /**
     * Static, so the open folder outlives this fragment instance. onViewCreated resets it to the
     * root, and onResume falls back to the root when it is null.
     */
    public static File1 currentFolder;
    /**
     * The listing subscription for the folder now being loaded. loadFolder disposes it before
     * starting a new one.
     */
    private Disposable folderDisposable;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_safe_file;
    }

    /**
     * The span count comes from GlobalConfiguration. The same value is handed to the adapter's
     * applySpanSize, so the item spans match the grid's column count.
     */
    public final void setupRecyclerView() {
        final int spanCount = GlobalConfiguration.getSafeFileGridLayoutColumns();
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        RecyclerView recycler = binding.recyclerView;
        recycler.setHasFixedSize(true);
        recycler.addItemDecoration(buildItemDecoration());
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(AnimationUtils.filterItemAnimator(new LandingAnimator(new OvershootInterpolator(1))));


        // The FAB hides on a downward scroll and comes back on an upward one, but only when
        // selection mode is off. Selection mode hides the FAB on purpose.
        recycler.addOnScrollListener(new OnVerticalScrollListener() {
            @Override public void onScrolledUp() {
                if (binding.fab.getVisibility() == View.GONE && !adapter.selectionMode) binding.fab.setVisibility(View.VISIBLE);
            }
            @Override public void onScrolledDown() {
                if (binding.fab.getVisibility() == View.VISIBLE) binding.fab.setVisibility(View.GONE);
            }
        });

        adapter = new SafeFilesAdapter(getContext(), this);
        adapter.setHasStableIds(false);

        adapter.applySpanSize(layoutManager, spanCount);
        binding.recyclerView.setAdapter(adapter);

    }

    /**
     * Must run after setupRecyclerView, because the back, refresh and menu handlers all use
     * `adapter` and `binding`.
     */
    public final void initListeners() {
        binding.swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFolder(currentFolder);
            }
        });
        selectedActionBar = new SelectedActionBar("个文件", getContext());
        selectedActionBar.setSelectedListener(this);
        operationColumn = new OperationColumnFile(getContext());
        operationColumn.setOnMenuItemClickListenter(this);
        operationColumn.setEncryption(false);

        initHomeMenu();
        // Navigates to the parent directory of the current folder. loadFolder hides this button at
        // the safe root, so it can only take the user up as far as that root.
        binding.back.setOnClickListener(v -> loadFolder(new File1(currentFolder.getFile().getParentFile())));

        binding.getRoot().findViewById(R.id.tv_open_permission).setOnClickListener(v -> {
            PermissionUtils.requestPermissions(getContext(), 0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        });

    }

    /**
     * Handles Back in two stages: leave selection mode first, then go up one folder. It returns
     * false only at the root with no selection, so the host can handle the key.
     */
    public boolean handleBackPressed() {
        if (adapter.selectionMode) {
            onLeftClicked();
            return true;
        }
        if (binding.back.getVisibility() == View.VISIBLE) {
            binding.back.performClick();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called when a listing completes. If a position was saved for this folder, offsetY is used as
     * the item position and offsetX as the pixel offset. For example, offsetY 12 and offsetX -40
     * puts item 12 40px above the top. With no saved entry the list jumps to the top.
     */
    public final void restoreScrollPosition() {
        if (!scrollOffsets.isEmpty() && scrollOffsets.containsKey(currentFolder.getPath())) {
            ScrollOffset scrollOffset = scrollOffsets.get(currentFolder.getPath());
            // The cast works because GridLayoutManager extends LinearLayoutManager. When offsetY
            // is negative the entry is kept and no scroll happens at all, not even a scroll to the
            // top.
            if (binding.recyclerView.getLayoutManager() != null && scrollOffset.offsetY >= 0) {
                ((LinearLayoutManager) binding.recyclerView.getLayoutManager())
                        .scrollToPositionWithOffset(scrollOffset.offsetY, scrollOffset.offsetX);
                scrollOffsets.remove(currentFolder.getPath());
            }
        } else {
            binding.recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Shows the "no storage permission" panel when storage permission is missing and hides it
     * otherwise. It runs on every loadFolder, so the panel follows the permission state after a
     * grant.
     */
    public void updatePermissionView() {
        binding.getRoot().findViewById(R.id.layout_permission_have_not_storage).setVisibility(
                PermissionUtils.hasStoragePermissions(getContext()) ? View.GONE : View.VISIBLE
        );
    }

    public final void initTitleBar() {
        // Inflates the title content with no parent, hands it to the host's title bar, and starts
        // it hidden. It is tagged with the third tab tag. The layout-mode menu calls back into
        // updateSpanCount.
        titleBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_fragment_title_content_safe_file, null, false);
        titleBinding.getRoot().setTag(HomeActivity.tabTags[2]);
        titleBinding.getRoot().setVisibility(View.GONE);

        titleBarListener.addToShowTitleBar(titleBinding.getRoot());
        titleBinding.layout.setOnClickListener(view -> DialogMaker.showLayoutModeMenu(getContext(), view, getFragmentManager(), 2, this::updateSpanCount));
        titleBinding.createFolder.setOnClickListener(view -> showCreateFolderDialog());

    }


    /**
     * Both lists are built once, when the dialog opens. `files` expands the selected folders into
     * every file they contain at any depth. `folders` holds only the selected top-level folders.
     * For example, folder A holding 3 files plus file B gives 2 selected items and 4 files in the
     * message.
     */
    public final void showRestoreDialog() {
        List<File1> files = collectFiles(adapter.getSelectedFiles());
        List<File1> folders = filterFolders(adapter.getSelectedFiles());

        new RwenDialog(getContext())
                .setContentText("提示")
                .setContentText("您当前已选择" + adapter.getSelectedCount() + "项(共包含" + files.size() + "个文件)\n确定要还原所有文件吗？")
                .setBtn1Listener(() -> {
                    EncrypOperator.INSTANCE.restoreFiles(getContext(), files, getChildFragmentManager(), new ProgressDialog.Listener<File1>() {
                        @Override
                        public void onItemResult(File1 file) {
                            // Each restored file leaves the grid as soon as it is reported, not at
                            // the end.
                            adapter.removeFile(file);
                        }

                        @Override
                        public void onCompleted(int totalSuccess, int totalFail, ArrayList<ErrorCause> errorCauses) {
                            // The selected folders are removed from the grid and deleted from
                            // disk, with their contents, only when no file failed. Any failure
                            // leaves every selected folder in place, so files that were not
                            // restored are kept.
                            if (totalFail < 1) {
                                for (File1 folder : folders) {
                                    adapter.removeFile(folder);
                                    FileHelper.deleteDirectory(folder.getFile().getPath());
                                }
                            }
                            adapter.updateSelectedCount();
                            DialogMaker.showProgressErrorDialog(getContext(), "还原完成", totalSuccess, totalFail, errorCauses);
                            onLeftClicked();
                        }
                    });
                    return true;
                })
                .show();
    }

    /**
     * Same flow as showRestoreDialog, but deletes through EncrypOperator and shows no summary
     * dialog at the end.
     */
    public final void showDeleteDialog() {
        List<File1> files = collectFiles(adapter.getSelectedFiles());
        List<File1> folders = filterFolders(adapter.getSelectedFiles());

        new RwenDialog(getContext())
                .setContentText("提示")
                .setContentText("您当前已选择" + adapter.getSelectedCount() + "项(共包含" + files.size() + "个文件)\n确定要删除所有文件吗？")
                .setBtn1Listener(() -> {
                    EncrypOperator.INSTANCE.deleteFiles(getContext(), files, getChildFragmentManager(), new ProgressDialog.Listener<File1>() {
                        @Override
                        public void onItemResult(File1 ef) {
                            adapter.removeFile(ef);
                        }

                        @Override
                        public void onCompleted(int success, int fail, ArrayList<ErrorCause> errorCauses) {
                            // Folders are dropped only after a run with zero failures, so a folder
                            // still holding a file that could not be deleted is not removed.
                            if (fail < 1) {
                                for (File1 folder : folders) {
                                    adapter.removeFile(folder);
                                    FileHelper.deleteDirectory(folder.getFile().getPath());
                                }
                            }
                            adapter.updateSelectedCount();
                            onLeftClicked();
                        }
                    });
                    return true;
                })
                .show();
    }

    /**
     * Assumes exactly one entry is selected. onFileRangeChanged enables this action only when the
     * count is 1.
     */
    public final void showRenameDialog() {
        File1 file = adapter.getSelectedFiles().get(0);
        // name suffix for folders, or the file's own format suffix (".RWEF+" or ".RWEF$")
        String lastStr = file.isDirectory() ? "#N$" : file.getPath().substring(file.getPath().lastIndexOf(".RWEF"));

        RwenDialog dialog = new RwenDialog(getContext());
        dialog.setContentText("请输入您要修改的名称")
                .setInputText(file.getName())
                .setBtn1Listener(() -> {
                    if (dialog.getInputView().length() != 0) {
                        String strOld = file.getFile().getParent() + "/" + file.getPath() + lastStr;
                        // The new path keeps everything before the last occurrence of the name,
                        // then adds the input and the original suffix. For example, path
                        // `/s/a/report.RWEF+` with name `report` and input `memo` gives
                        // `/s/a/memo.RWEF+`.
                        String strNew_t = file.getPath().substring(0, file.getPath().lastIndexOf(file.getName())) + dialog.getInputView().getText() + lastStr;
                        // A name that already exists returns false and shows a toast. An empty
                        // input does the same. Otherwise the listener returns true after the
                        // rename attempt, whatever its outcome.
                        if (!FileHelper.fileExists(strNew_t)) {
                            int index = file.getPath().lastIndexOf(file.getName());
                            String strNew = file.getPath().substring(0, index) + dialog.getInputView().getText() + lastStr;
                            if (FileHelper.renameFile(file.getPath(), strNew)) {
                                StringUtils.showToast(getActivity(), "修改成功");
                                // Reloads the folder so the grid shows the renamed entry.
                                loadFolder(currentFolder);
                            } else {
                                StringUtils.showToast(getActivity(), "修改失败");
                            }

                            // Selection mode is left whether the rename succeeded or failed.
                            onLeftClicked();
                            return true;
                        } else {
                            StringUtils.showToast(getActivity(), "已存在该名称的文件");
                            return false;
                        }
                    }else {
                        StringUtils.showToast(getActivity(), "输入为空");
                        return false;
                    }

                });

        dialog.show();
    }

    @SuppressLint("CheckResult")
    public void loadFolder(File1 folder) {
        updatePermissionView();
        currentFolder = folder;
        adapter.clear();

        // Disposing the previous listing keeps late entries from the folder just left from being
        // added to the newly cleared grid.
        if (folderDisposable != null) folderDisposable.dispose();
        folderDisposable = CPHelper.listFolderContents(null, folder, null,null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adapter::addFile
                        ,e ->{
                            // Both error and completion stop the refresh indicator. Only a
                            // completed listing restores the scroll position.
                            binding.swipeRefresh.finishRefresh();
                            Log.wtf("asd",e);
                        }
                        , () ->  {
                            binding.swipeRefresh.finishRefresh();
                            restoreScrollPosition();
                        });



        // For a null folder the grid is still cleared and a listing is requested, but the back
        // button and path label keep their old state.
        if (folder != null) {
            binding.back.setVisibility(folder.getPath().equals(StorageHelper2.getSafeFilePath()) ? View.GONE : View.VISIBLE);

            String name = folder.getPath();
            // Builds the path label. The safe-root prefix is replaced by the display name, and
            // every folder suffix `#N$` is removed. For example, root + `/Photos#N$` is shown as
            // the display name + `/Photos`.
            name = name.replace(StorageHelper2.getSafeFilePath(), "我的加密文件").replace("#N$", "");

            binding.path.setText(name);
        }
    }

    /**
     * Every existing decoration is removed before a new one is added, so repeated layout changes
     * don't stack spacing. buildItemDecoration reads the column count from GlobalConfiguration,
     * not from `spanCount`. thumbWidth is reset to 0 and the whole list is rebound.
     */
    public final void updateSpanCount(int spanCount) {
        GridLayoutManager layout = (GridLayoutManager) binding.recyclerView.getLayoutManager();
        layout.setSpanCount(spanCount);
        layout.requestLayout();
        while (binding.recyclerView.getItemDecorationCount() > 0) binding.recyclerView.removeItemDecorationAt(0);
        binding.recyclerView.addItemDecoration(buildItemDecoration());
        adapter.applySpanSize(layout, spanCount);
        adapter.thumbWidth = 0;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFirstAction() {
        showRenameDialog();
    }

    /**
     * Passes the selection to a move-path chooser. That chooser's result comes back in
     * onActivityResult with result code 33. The cast requires getSelectedFiles to return an
     * ArrayList.
     */
    @Override
    public void onSecondAction() {
        ParentActivity.startFileMovePathChooser((ArrayList<File1>) adapter.getSelectedFiles(), getActivity());
    }

    /**
     * Does nothing. In this fragment the restore flow is started by onEncrypt.
     */
    @Override
    public void onRestore() {
    }

    @Override
    public void onFourthAction() {
        showDeleteDialog();
    }

    /**
     * Opens the restore dialog. The operation column is created with setEncryption(false), which
     * is the state in which this callback serves as the restore action.
     */
    @Override
    public void onEncrypt() {
        showRestoreDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 33 marks a finished move. The success count, failure count and error causes
        // are read from the extras, and the counts default to 0. `data` is used without a null
        // check on this path.
        if (resultCode == 33) {//文件移动
            DialogMaker.showProgressErrorDialog(getContext(), "移动完成",
                    data.getIntExtra("SUCCESS_COUNT", 0),
                    data.getIntExtra("FAIL_COUNT", 0),
                    data.getParcelableArrayListExtra("ERRORCAUSES"));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar();

        // Resets to the root on every new view, so a recreated view always starts at the safe
        // root, even though the field is static.
        currentFolder = File1.getRootFolder();

        setupRecyclerView();
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Guards against `currentFolder` having been cleared while the fragment was paused. Every
        // resume reloads the listing.
        if(currentFolder == null)
            currentFolder = File1.getRootFolder();
        loadFolder(currentFolder);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaves selection mode when the fragment stops, so the host's bars don't keep the
        // selection bars.
        if (adapter.selectionMode) onLeftClicked();
    }


    @Override
    public void onThemeChanged(ThemeHelper t) {

    }


    /**
     * Opens the file chooser rooted at the current folder path. The home menu's encrypt item calls
     * this. Without a current folder it shows an error toast instead.
     */
    @Override
    public void onFileDataReady() {
        if (currentFolder == null) {
            showErrorToast("无法读取本机的文件");
            return;
        }
        ParentActivity.startFileChooser(currentFolder.getPath(), getActivity());
    }

    public final void showCreateFolderDialog() {

        // Ends any selection before the dialog opens. A folder created by the dialog is appended
        // to the grid directly instead of reloading the listing.
        onLeftClicked();

        DialogMaker.showCreateNewSafeFolderDialog(getContext(), currentFolder, new DialogMaker.OnCreateNewSafeFolderListener() {
            @Override
            public void onSafeFolderCreated(File1 folder) {
                adapter.addFile(folder);
            }
        });
    }

    /**
     * Spacing depends on the configured column count: 3 columns give 20dp item and 5dp header
     * spacing, 5 columns give 0dp and 3dp, and any other count gives 12dp and 4dp. All values are
     * converted to pixels for the current context.
     */
    public final GridSpacingItemDecoration2 buildItemDecoration() {
        int columns = GlobalConfiguration.getSafeFileGridLayoutColumns();
        int spacingPx = 0;
        int headerSpacingPx = 0;
        if (columns == 3) {
            spacingPx = Util.dpToPx(20, getContext());
            headerSpacingPx = Util.dpToPx(5, getContext());
        } else if (columns == 5) {
            spacingPx = Util.dpToPx(0, getContext());
            headerSpacingPx = Util.dpToPx(3, getContext());
        } else {
            spacingPx = Util.dpToPx(12, getContext());
            headerSpacingPx = Util.dpToPx(4, getContext());
        }
        return new GridSpacingItemDecoration2(spacingPx, headerSpacingPx, false, true, true, true);
    }


    /**
     * Stores the first attached child's top edge and adapter position under the current folder's
     * path. When no child is attached, because the list is empty, nothing is saved.
     */
    public final void saveScrollPosition() {

        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        View view = layoutManager.getChildAt(0);
        if (view != null) {
            int top = view.getTop();
            int position = layoutManager.getPosition(view);

            scrollOffsets.put(currentFolder.getPath(), new ScrollOffset(top, position));
        }
    }


    /**
     * Builds the three-item menu opened by the FAB: create folder, encrypt files, and a restore
     * entry. The restore entry only turns on selection mode, and does nothing but show a toast
     * when the folder has no files.
     */
    public final void initHomeMenu() {
        homeMenuDialog = HomeMenuDialog.newInstance()
                .addItem(new HomeMenuDialog.MenuItem("创建文件夹", R.drawable.shape_circular_gradient_20, R.drawable.ic_creaate_file_white_128,
                        view -> showCreateFolderDialog()))
                .addItem(new HomeMenuDialog.MenuItem("加密文件", R.drawable.shape_circular_gradient_21, R.drawable.ic_lock_floder_128,
                        view -> onFileDataReady()))
                .addItem(new HomeMenuDialog.MenuItem("还原", R.drawable.shape_circular_gradient_22, R.drawable.ic_reduction,
                        view -> {
                            if (adapter.getFileCount() <= 0) {
                                Toasty.b(getContext(), "没有可还原的文件").show();
                                return;
                            }
                            if (!adapter.selectionMode) {
                                adapter.enableSelectionMode();
                            }
                        }));

        binding.fab.setOnClickListener(v -> homeMenuDialog.show(getFragmentManager(), null));
    }

    @Override
    public void onFileSelectModeChanged(boolean selectMode) {
        // Pull-to-refresh is turned off while selecting, because a refresh runs loadFolder, which
        // clears the adapter and its entries.
        binding.swipeRefresh.setEnabled(!selectMode);
        if (selectMode) {
            // These tags must match the ones passed to onAddedToTitleBar and onAddedToBottomBar
            // in onLeftClicked, or the bars stay shown.
            selectedActionBar.setTag("SafeFileFragment");
            operationColumn.setTag("SafeFileFragment");
            selectedActionBar.setTitleSuffix("个文件");

            titleBarListener.addToShowTitleBar(selectedActionBar);
            // Sets the title count right away from the adapter's current selection. It is passed 0
            // folders, the same value onSelectAllChanged uses.
            onFileRangeChanged(adapter.getSelectedCount(), 0);
            bottomBarListener.addToShowBottomBar(operationColumn);
            binding.fab.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so the path bar keeps its space and the grid doesn't
            // shift when selection starts.
            binding.pathBackBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Exits selection mode. It removes the selection bars by tag, turns selection off, clears the
     * selection, and brings back refresh, the FAB and the path bar. Every dialog path and back
     * handler funnels through here.
     */
    @Override
    public void onLeftClicked() {
        titleBarListener.onAddedToTitleBar("SafeFileFragment");
        adapter.disableSelectionMode();
        adapter.deselectAll();

        bottomBarListener.onAddedToBottomBar("SafeFileFragment");
        operationColumn.setClickable(true);

        binding.swipeRefresh.setEnabled(true);
        binding.fab.setVisibility(View.VISIBLE);
        binding.pathBackBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFileSelected(int index) {
        // The scroll position is saved under the current folder's path before loadFolder changes
        // `currentFolder`. Going back to that folder then finds the entry when its listing
        // completes.
        saveScrollPosition();
        File1 file = adapter.getFile(index);
        if (file.isDirectory()) {
            loadFolder(file);
        } else {
            FileDetailsActivity.start(getActivity(), file.getPath());
        }
    }

    @Override
    public void onFileRangeChanged(int selectedFileCount, int selectedFolderCount) {
        selectedActionBar.setTitleCount(selectedFileCount);
        boolean atLeastOneFile = selectedFileCount > 0;
        operationColumn.setEnabledStates(selectedFileCount == 1, atLeastOneFile, atLeastOneFile, atLeastOneFile);
    }

    @Override
    public void onSelectAllChanged(boolean allSelected) {
        // Deselecting also resets the title count and action states to zero here. Selecting
        // everything leaves the counts to the adapter.
        if (allSelected) {
            adapter.selectAll();
        } else {
            adapter.deselectAll();
            onFileRangeChanged(0, 0);
        }
    }

    // expands selected folders recursively into the files they contain
    public final List<File1> collectFiles(List<File1> files) {
        List<File1> collectedFiles = new ArrayList<>();
        for (File1 file : files) {
            if (file.isDirectory()) {
                List<File1> list = new ArrayList<>();
                for (java.io.File files1 : file.getFile().listFiles()) {
                    list.add(new File1(files1));
                }
                collectedFiles.addAll(collectFiles(list));
            } else {
                collectedFiles.add(file);
            }
        }
        return collectedFiles;
    }

    /**
     * Keeps only the directories in the given list, without recursing. Used to find which selected
     * top-level folders to remove after a fully successful restore or delete.
     */
    public final List<File1> filterFolders(List<File1> files) {
        List<File1> folders = new ArrayList<>();
        for (File1 file : files) {
            if (file.isDirectory()) folders.add(file);
        }
        return folders;
    }
}
