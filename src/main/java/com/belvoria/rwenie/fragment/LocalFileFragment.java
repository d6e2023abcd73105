/*
 * Lets the user browse device folders from the external storage root, pick files in an always-on
 * selection mode, and encrypt them into the target named by the static sourceTag. Each folder's
 * entries come from CPHelper.listSubfolders on an IO thread and are inserted in sorted order into
 * FilesAdapter on the main thread; starting a new load cancels the previous one. Opening a
 * subfolder saves the list position under the current path, and the next completed load of that
 * path restores it once. Adapter and SelectedActionBar callbacks keep the selection count in the
 * title bar, and the encrypt button checks a per-account quota before asking for confirmation.
 */
package com.belvoria.rwenie.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvoria.extendui.dialog.RwenDialog;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.activity.HomeActivity;
import com.belvoria.rwenie.activity.ParentActivity;
import com.belvoria.rwenie.activity.UpVipActivity;
import com.belvoria.rwenie.adpter.FilesAdapter;
import com.belvoria.rwenie.adpter.callback.FileCallback;
import com.belvoria.rwenie.base.RwenBaseFragment;
import com.belvoria.rwenie.callback.AddToShowTitleBarListener;
import com.belvoria.rwenie.data.bean.File1;
import com.belvoria.rwenie.data.provider.CPHelper;
import com.belvoria.rwenie.databinding.FragmentLocalFileBinding;
import com.belvoria.rwenie.dialog.DialogMaker;
import com.belvoria.rwenie.dialog.progress.ErrorCause;
import com.belvoria.rwenie.encryption.EncrypManager;
import com.belvoria.rwenie.encryption.EncrypOperator;
import com.belvoria.rwenie.other.ScrollOffset;
import com.belvoria.rwenie.utils.AnimationUtils;
import com.belvoria.rwenie.utils.Measure;
import com.belvoria.rwenie.utils.StorageHelper2;
import com.belvoria.rwenie.views.GridSpacingItemDecoration;
import com.belvoria.rwenie.vip.CacheSP;
import com.belvoria.rwenie.vip.DeviceUtils;
import com.belvoria.rwenie.widget.ProgressDialog;
import com.belvoria.rwenie.widget.SelectedActionBar;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.recyclerview.animators.LandingAnimator;

import org.horaapps.liz.ThemeHelper;

public class LocalFileFragment extends RwenBaseFragment<FragmentLocalFileBinding> implements
        SelectedActionBar.SelectedListener, FileCallback {

    public AddToShowTitleBarListener titleBarListener;
    public SelectedActionBar actionBar;
    public FilesAdapter filesAdapter;

    /**
     * Starts at the external storage root and is replaced by every loadFolder; comparing it with
     * the root decides whether up-navigation and the left button can go further.
     */
    public File1 currentFile = new File1(new File(StorageHelper2.getExternalRootPath()));
    /**
     * Static, so one value is shared by all instances; onViewCreated reads it from arguments,
     * onStart shows it, and encryptSelected may extend it.
     */
    public static String sourceTag;
    /**
     * Keyed by folder path: an entry is written when a child folder is opened and removed once it
     * has been applied on return.
     */
    public HashMap<String, ScrollOffset> scrollOffsets = new HashMap<>();
    private Disposable folderLoad;

    /**
     * The tag is stored only when non-null; onViewCreated copies it into the static sourceTag.
     */
    public static LocalFileFragment newInstance(String sourceTag) {
        LocalFileFragment fragment = new LocalFileFragment();
        Bundle args = new Bundle();
        if (sourceTag != null)
            args.putString("source_target_tag", sourceTag);
        fragment.setArguments(args);
        return fragment;
    }

    public boolean goUp() {
        return goToParentFolder();
    }

    /**
     * Runs when a listing completes. With no saved entry for the current path the list jumps to
     * the top. Otherwise the saved adapter position (offsetY) and pixel offset (offsetX) are
     * applied and the entry is dropped, so a later refresh of the same folder starts at the top
     * again.
     */
    public final void restoreScrollPosition() {
        if (scrollOffsets.isEmpty() || !scrollOffsets.containsKey(currentFile.getPath())) {
            binding.recyclerView.scrollToPosition(0);
        } else {
            ScrollOffset offset = scrollOffsets.get(currentFile.getPath());
            if (binding.recyclerView.getLayoutManager() != null && 0 <= offset.offsetY) {
                ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(offset.offsetY, offset.offsetX);
                scrollOffsets.remove(currentFile.getPath());
            }
        }
    }

    @SuppressLint("CheckResult")
    public void loadFolder(File1 folder) {
        currentFile = folder;
        // Cancelling the old listing keeps entries of an earlier folder out of the adapter that is
        // cleared next.
        if (folderLoad != null) folderLoad.dispose();
        filesAdapter.clearFiles();

        // Each emitted entry is placed in sorted order as it arrives; errors are only logged, and
        // the completion block runs only after the whole listing succeeds.
        folderLoad = CPHelper.listSubfolders(null, folder, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filesAdapter::insertSorted,
                        (e) -> Log.wtf("asd", e),
                        () -> {
                            restoreScrollPosition();
                            actionBar.setBtnOnSelectedAll(true);
                            filesAdapter.refreshSelectedCount();
                            binding.swipeRefresh.setRefreshing(false);
                            setEmptyViewVisible(filesAdapter.getItemCount() <= 0);
                            // The left button shows a cancel label at the storage root and a go-up
                            // label below it, matching what onLeftClicked does.
                            actionBar.setLeftText(folder.getPath().equals(StorageHelper2.getExternalRootPath()) ? "取消" : "返回上层");
                        });

        binding.pathTv.setText(folder.getPath());
    }

    public final void setEmptyViewVisible(boolean vis) {
        binding.empty.setVisibility(vis ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_file;
    }

    @Override
    public void applyTheme(ThemeHelper mTheme) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AddToShowTitleBarListener) {
            titleBarListener = (AddToShowTitleBarListener) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        String tvText;
        // The safe-file path gets a fixed label; any other tag shows its last path segment with
        // "#N$" removed, so a tag ending in "/Docs#N$" displays as "Docs".
        if (sourceTag.equals(StorageHelper2.getSafeFilePath())) {
            tvText = "我的加密文件";
        } else {
            tvText = sourceTag.substring(sourceTag.lastIndexOf("/") + 1).replace("#N$", "");
        }
        binding.viewBottomEncryption.targetTv.setText(tvText);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read here, before onStart, which calls equals on sourceTag.
        sourceTag = getArguments().getString("source_target_tag");
        // The adapter is created by setupRecyclerView, so it must run before setupListeners and
        // the first loadFolder use filesAdapter.
        setupRecyclerView();
        setupListeners();
        filesAdapter.enterSelectionMode();
        loadFolder(currentFile);
    }

    /**
     * Returns false at the storage root so goUp callers know nothing changed. Otherwise it loads
     * the parent directory: leaving ".../A/B" lists ".../A", and the position saved when B was
     * opened is restored.
     */
    public final boolean goToParentFolder() {
        if (currentFile.getPath().equals(StorageHelper2.getExternalRootPath()))
            return false;

        loadFolder(new File1(currentFile.getFile().getParentFile()));
        return true;
    }

    public final void encryptSelected() {
        // When the target is the safe-file path itself, a default subfolder marked "#N$" is
        // appended; since sourceTag is static, the longer value stays for later runs and for the
        // label in onStart.
        if (sourceTag.equals(StorageHelper2.getSafeFilePath())) {
            sourceTag += "/default#N$";
        }
        EncrypOperator.INSTANCE.encryptFiles(getContext(), filesAdapter.getSelectedFiles(), sourceTag,
                getChildFragmentManager(), new ProgressDialog.Listener<File1>() {
                    @Override
                    public void onCompleted(int successCount, int failCount, ArrayList<ErrorCause> errors) {
                        // When failCount is zero the app returns home. Otherwise the remaining
                        // selection is recounted and the counts and causes are shown.
                        if (failCount == 0) {
                            HomeActivity.launchWithFlag(getActivity());
                        } else {
                            filesAdapter.updateSelectedCount();
                            DialogMaker.showProgressErrorDialog(getContext(), "加密结束", successCount, failCount, errors);
                        }
                    }

                    @Override
                    public void onItemResult(File1 item) {
                        // Each item reported back during the run is removed from the list, so
                        // after a partial failure only the items still listed are recounted.
                        filesAdapter.removeFile(item);
                    }
                });
    }

    public final void saveScrollPosition() {
        // The first attached child is the topmost visible row; its adapter position and top edge
        // in pixels are stored under the current path. If no child is attached, nothing is stored.
        LinearLayoutManager layoutManager = ((LinearLayoutManager) binding.recyclerView.getLayoutManager());
        View firstChild = layoutManager.getChildAt(0);
        int pos, top;

        if (firstChild != null) {
            top = firstChild.getTop();
            pos = layoutManager.getPosition(firstChild);
            scrollOffsets.put(currentFile.getPath(), new ScrollOffset(top, pos));
        }
    }

    public final void setupRecyclerView() {
        // A one-column grid with no spacing acts as a plain list; restoreScrollPosition can cast
        // it to LinearLayoutManager because GridLayoutManager extends it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        GridSpacingItemDecoration spacingDecoration = new GridSpacingItemDecoration(1, Measure.dpToPxByYdpi(0, getContext()), true);
        RecyclerView recyclerView = binding.recyclerView;

        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(spacingDecoration);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setItemAnimator(AnimationUtils.filterItemAnimator(
                new LandingAnimator(new OvershootInterpolator(1f))));

        filesAdapter = new FilesAdapter(getContext(), this);
        binding.recyclerView.setAdapter(filesAdapter);
    }

    public final void setupListeners() {
        binding.swipeRefresh.setOnRefreshListener(() -> loadFolder(currentFile));
        actionBar = new SelectedActionBar("个文件", getContext());
        actionBar.setSelectedListener(this);
        binding.viewBottomEncryption.targetChooser.setOnClickListener(v -> {
            ParentActivity.startFileEncryptPathChooser(getActivity());
        });
        binding.viewBottomEncryption.encryptBtn.setOnClickListener(v -> {
            if (filesAdapter.getSelectedCount() < 1) {
                Toasty.b(getContext(), "请至少选择一个文件").show();
                return;
            }
            // The limit depends on the account type, and the selection plus already encrypted
            // documents must not exceed it. With a limit of 20 and 15 encrypted, selecting 6 gives
            // 21 and opens the upgrade dialog; selecting 5 gives 20 and reaches the confirmation.
            int maxSize = CacheSP.INSTANCE.getFileEncryptionCount(DeviceUtils.getAuthType(getContext()));
            if (filesAdapter.getSelectedCount() + EncrypManager.countEncryptedDocuments() > maxSize) {
                new RwenDialog(getContext()).setContentText(DeviceUtils.getAuthTypeName(getContext()) + "用户 仅能加密" + maxSize + "个文件，您已超出数量限制。").setBtn1Text("去升级").setBtn1Listener(() -> {
                    UpVipActivity.start(getActivity());
                    return true;
                }).show();
            } else {
                RwenDialog dialog = new RwenDialog(getContext());
                dialog.setTitleText("提示").setContentText("您当前已选择" + filesAdapter.getSelectedCount() + "个文件\n确定要加密所选择的文件吗？").setBtn1Listener(() -> {
                    encryptSelected();
                    return true;
                }).show();
            }
        });
    }

    @Override
    public void onLeftClicked() {
        // At the storage root the button leaves the screen, through ParentActivity.back when
        // hosted there and by finishing the activity otherwise; below the root it goes up one
        // folder.
        if (currentFile.getPath().equals(StorageHelper2.getExternalRootPath())) {
            if (getActivity() instanceof ParentActivity) {
                ((ParentActivity) getActivity()).back(null);
            } else {
                getActivity().finish();
            }
        } else {
            goToParentFolder();
        }
    }

    @Override
    public void onFileSelectModeChanged(boolean selectMode) {
        // Pull-to-refresh works only outside selection mode. Entering selection mode pushes the
        // action bar onto the host's title bar and syncs its count.
        binding.swipeRefresh.setEnabled(!selectMode);
        if (selectMode) {
            actionBar.setTag("SafeFileFragment");
            actionBar.setTitleSuffix("个文件");
            titleBarListener.addToShowTitleBar(actionBar);
            onFileRangeChanged(filesAdapter.getSelectedCount(), 0);
        }
    }

    @Override
    public void onFileSelected(int pos) {
        // The position is saved on every tap, files included; only directories are then opened,
        // and plain files get no further action here.
        saveScrollPosition();
        File1 file = filesAdapter.getFile(pos);
        if (file.isDirectory()) loadFolder(file);
    }

    @Override
    public void onFileRangeChanged(int selectedFileCount, int selectedAlbumCount) {
        actionBar.setTitleCount(selectedFileCount);
        if (selectedFileCount == 0) {
            // The operation column accepts taps only while at least one file is selected.
            binding.fileOperationColumn.setClickable(false);
        } else {
            binding.fileOperationColumn.setClickable(true);
        }
    }

    @Override
    public void onSelectAllChanged(boolean selectAll) {
        if (selectAll) {
            filesAdapter.selectAll(false);
        } else {
            // Clearing the selection also sets the count to zero and disables the operation column
            // through onFileRangeChanged(0, 0).
            filesAdapter.clearSelection();
            onFileRangeChanged(0, 0);
        }
    }
}
