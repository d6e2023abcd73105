/*
 * Lets the user browse folders in the encrypted storage area and pick one as a target. In tag 1 it
 * moves the given encrypted files there; in tag 2 it stores the chosen path in
 * LocalFileFragment.sourceTag. onViewCreated reads the tag, builds the three-column grid and title
 * bar, then calls loadFolder. loadFolder streams entries from CPHelper on an IO thread into
 * SafeFilesAdapter and updates the path label, empty view and back text on the main thread.
 * Opening a folder saves the scroll position under the current path; going back loads the parent
 * until the safe-file root is reached.
 */
package com.belvoria.rwenie.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvoria.extendui.dialog.RwenDialog;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.activity.ParentActivity;
import com.belvoria.rwenie.adpter.SafeFilesAdapter;
import com.belvoria.rwenie.adpter.callback.FileSafeCallback;
import com.belvoria.rwenie.base.RwenBaseFragment;
import com.belvoria.rwenie.callback.AddToShowTitleBarListener;
import com.belvoria.rwenie.data.bean.File1;
import com.belvoria.rwenie.data.provider.CPHelper;
import com.belvoria.rwenie.databinding.FragmentEncryptionFileBinding;
import com.belvoria.rwenie.dialog.DialogMaker;
import com.belvoria.rwenie.dialog.progress.ErrorCause;
import com.belvoria.rwenie.encryption.EncrypOperator;
import com.belvoria.rwenie.other.ScrollOffset;
import com.belvoria.rwenie.utils.AnimationUtils;
import com.belvoria.rwenie.utils.Measure;
import com.belvoria.rwenie.utils.StorageHelper2;
import com.belvoria.rwenie.views.GridSpacingItemDecoration;
import com.belvoria.rwenie.widget.ProgressDialog;
import com.belvoria.rwenie.widget.TitleActionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.recyclerview.animators.LandingAnimator;

import org.horaapps.liz.ThemeHelper;

/**
 * 在加密文件中选择目标位置
 */
public class EncryptionFileFragment extends RwenBaseFragment<FragmentEncryptionFileBinding> implements
        TitleActionBar.CallBack, FileSafeCallback {
    /**
     * Created in setupRecyclerView, which onViewCreated runs before the first loadFolder;
     * loadFolder, onFileSelected and the create-folder callback all depend on it.
     */
    public SafeFilesAdapter adapter;
    /**
     * Folder currently listed; every loadFolder call replaces it, and it is the destination used
     * by onConfirmClicked.
     */
    public File1 currentFile = File1.getRootFolder();
    /**
     * 1 selects move mode and 2 selects pick-location mode; read from the arguments in
     * onViewCreated.
     */
    public int typeTag;//保存传递过来的tag
    /**
     * Listing in progress; loadFolder disposes it before starting another, so entries from a
     * previous folder cannot be appended to the new list.
     */
    private Disposable listDisposable;

    public TitleActionBar titleBar; //标题栏顶部

    /**
     * Scroll positions keyed by folder path; restoreScrollPosition reads offsetY as the adapter
     * position and offsetX as the pixel offset, then removes the entry.
     */
    public HashMap<String, ScrollOffset> scrollOffsets = new HashMap<>();
    public AddToShowTitleBarListener listener; //标题栏 回调

    /**
     * Pick-location mode: tag 2 and no source files, so confirming only returns to the previous
     * screen with the current path.
     */
    public static EncryptionFileFragment newInstance() {
        EncryptionFileFragment fragment = new EncryptionFileFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE_TAG", 2);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Move mode: tag 1 plus the files to move under "source_target_tag", which moveFilesHere reads
     * back; a null list leaves that key out of the bundle.
     */
    public static EncryptionFileFragment newInstanceForMove(ArrayList<File1> safeFiles) {
        EncryptionFileFragment fragment = new EncryptionFileFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE_TAG", 1);
        if (safeFiles != null) {
            bundle.putParcelableArrayList("source_target_tag", safeFiles);
        }
        fragment.setArguments(bundle);
        return fragment;
    }


    public boolean handleBack() {
        return navigateToParent();
    }

    /**
     * Compares the current path to StorageHelper2.getSafeFilePath() as an exact string. At the
     * root it returns false so the caller can let the back press through; elsewhere it loads the
     * parent and returns true.
     */
    public final boolean navigateToParent() {
        if (!currentFile.getPath().equals(StorageHelper2.getSafeFilePath())) {
            loadFolder(new File1(currentFile.getFile().getParentFile()));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets currentFile first so the completion callback and path label refer to the new folder.
     * Entries are appended one by one as they arrive. On completion the scroll position is
     * restored, the spinner stopped, the empty view shown when no files came back, and the left
     * title text cleared at the root. On error only the spinner is stopped and the error logged.
     */
    @SuppressLint("CheckResult")
    public void loadFolder(File1 file) {
        currentFile = file;
        adapter.clear();
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        listDisposable = CPHelper.listFolderContents(null, currentFile, null,
                null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(safeFile -> {
                            adapter.addFile(safeFile);
                        }, error -> {
                            binding.swipeRefreshLayout.finishRefresh();
                            Log.wtf("asd", error);
                        },
                        () -> {
                            restoreScrollPosition();
                            binding.swipeRefreshLayout.finishRefresh();
                            binding.emptyView.setVisibility(adapter.getFileCount() == 0 ? View.VISIBLE : View.GONE);
                            titleBar.binding.leftText.setText(file.getPath().equals(StorageHelper2.getSafeFilePath()) ? "" : "返回上层");
                        });
        // Example: "<root>/Photos#N$" becomes "我的加密文件/Photos". The root prefix is replaced by the
        // display name and every "#N$" is removed.
        String showPath = currentFile.getPath().replace(StorageHelper2.getSafeFilePath(), "我的加密文件").replace("#N$", "");
        binding.pathTextView.setText(showPath);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_encryption_file;
    }

    @Override
    public void onBackClicked() {
        navigateToParent();
    }

    /**
     * With no saved entry for the current folder, the list jumps to the top. Otherwise the saved
     * position and offset are applied and the entry is dropped, so each save is used once. A
     * negative position leaves both the list and the entry unchanged. The cast holds because
     * GridLayoutManager extends LinearLayoutManager.
     */
    public final void restoreScrollPosition() {
        if (scrollOffsets.isEmpty() || !scrollOffsets.containsKey(currentFile.getPath())) {
            binding.recyclerView.scrollToPosition(0);
            return;
        }
        final ScrollOffset f = scrollOffsets.get(currentFile.getPath());
        if (binding.recyclerView.getLayoutManager() == null || (f.offsetY < 0)) {
            return;
        }
        ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(f.offsetY, f.offsetX);
        scrollOffsets.remove(currentFile.getPath());
    }


    @Override
    public void applyTheme(ThemeHelper themeHelper) {
    }

    @Override
    public void onFileDataReady() {

    }

    @Override
    public void onFileRangeChanged(int startIndex, int count) {

    }

    /**
     * Static accessor used by the anonymous listener classes in this fragment.
     */
    public static File1 getCurrentFile(EncryptionFileFragment fragment) {
        return fragment.currentFile;
    }

    public static SafeFilesAdapter getAdapter(EncryptionFileFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public void onFileSelectModeChanged(boolean isSelectMode) {
    }

    /**
     * Opens the create-folder dialog for currentFile. The new folder is appended to the adapter
     * and the empty view hidden, without reloading the listing.
     */
    @Override
    public void onRightClicked() {
        DialogMaker.showCreateNewSafeFolderDialog(getContext(), currentFile, new DialogMaker.OnCreateNewSafeFolderListener() {
            @Override
            public void onSafeFolderCreated(File1 newFolder) {
                getAdapter(EncryptionFileFragment.this).addFile(newFolder);
                binding.emptyView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The host becomes the title-bar listener only if it implements AddToShowTitleBarListener;
     * setupRefreshAndTitle later hands it the title bar.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AddToShowTitleBarListener) {
            listener = (AddToShowTitleBarListener) context;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before setupRefreshAndTitle, because the submit button's label depends on it.
        typeTag = getArguments().getInt("TYPE_TAG");
        setupRecyclerView();
        setupRefreshAndTitle();
        // currentFile starts as File1.getRootFolder(), so the first load shows the root.
        loadFolder(currentFile);
    }

    /**
     * Records the adapter position and top edge of the first attached child under the current
     * path. It is called before loadFolder replaces currentFile, so the entry belongs to the
     * folder being left. navigateToParent later restores it. An empty list saves nothing.
     */
    public final void saveScrollPosition() {
        LinearLayoutManager m = ((LinearLayoutManager) binding.recyclerView.getLayoutManager());
        View v = m.getChildAt(0);
        if (v != null) {
            ScrollOffset offset = new ScrollOffset(v.getTop(), m.getPosition(v));
            scrollOffsets.put(currentFile.getPath(), offset);
        }
    }

    /**
     * Only directories are opened; tapping a file saves the scroll position and otherwise does
     * nothing.
     */
    @Override
    public void onFileSelected(int pos) {
        saveScrollPosition();
        File1 f = adapter.getFile(pos);
        if (f.isDirectory()) {
            loadFolder(f);
        }
    }


    /**
     * Three-column grid with 15dp spacing. The adapter's hasAddItem and longClickSelectable are
     * turned off, and its tip text labels the new-folder entry.
     */
    public final void setupRecyclerView() {
        final GridSpacingItemDecoration gridItemDecoration = new GridSpacingItemDecoration(3, Measure.dpToPxByYdpi(15, getContext()), true);
        final RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(gridItemDecoration);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setItemAnimator(AnimationUtils.filterItemAnimator(new LandingAnimator(new OvershootInterpolator(1f))));
        adapter = new SafeFilesAdapter(getContext(), this);
        adapter.hasAddItem = false;
        adapter.longClickSelectable = false;
        adapter.tipText = "新建文件夹";
        binding.recyclerView.setAdapter(adapter);
    }

    public final void setupRefreshAndTitle() {
        // Pull-to-refresh reloads the folder currently shown, not the root.
        binding.swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFolder(getCurrentFile(EncryptionFileFragment.this));
            }
        });
        titleBar = new TitleActionBar(this, getContext());
        titleBar.setTexts("返回上一级", "选择位置", "");
        titleBar.setRightIconSrc(R.drawable.selector_ic_create_new_folder);
        titleBar.setRightIconVisibility(true);

        listener.addToShowTitleBar(titleBar);

        // Cancel returns through ParentActivity.back when hosted there; otherwise it finishes the
        // activity.
        binding.cancelButton.setOnClickListener(v -> {
            if (getActivity() instanceof ParentActivity) {
                ((ParentActivity) getActivity()).back(null);
            } else {
                getActivity().finish();
            }
        });

        // The label follows typeTag, which must already be set from the arguments.
        binding.submitButton.setText(typeTag == 1 ? "移动到当前位置"
                : "选中当前位置");
        binding.submitButton.setOnClickListener(v -> {
            onConfirmClicked();
        });
    }

    /**
     * Tag 1 moves the source files into currentFile. Tag 2 returns to the previous screen and
     * publishes currentFile's path through LocalFileFragment.sourceTag. Any other tag does
     * nothing.
     */
    public final void onConfirmClicked() {
        switch (typeTag) {
            case 1:
                moveFilesHere();
                break;
            case 2:
                ((ParentActivity) getActivity()).back(null);
                LocalFileFragment.sourceTag = currentFile.getPath();
                break;
            default:
                break;
        }
    }

    public final void moveFilesHere() {
        ArrayList<File1> src = getArguments().getParcelableArrayList("source_target_tag");
        //判断要移动到的目录和源目录是否相同，相同则不能移动
        String parentPath = src.get(0).getFile().getParent().replace("/default#N$", "");
        if (parentPath.equals(currentFile.getPath())) {
            Toasty.b(getContext(), "无法移动，源路径和目标路径相同").show();
            return;
        }
        //判断目标文件夹和源文件夹是不是父子关系来选择是否可以移动，若当前路径是所选择路径的子路径则不能移动
        for (File1 srcFile1 : src) {
            // Example: moving "/s/a" while viewing "/s/a/b" is refused because "/s/a/b" starts
            // with "/s/a"; viewing "/s/a" itself is refused too.
            if (currentFile.getPath().startsWith(srcFile1.getPath())) {
                Toasty.b(getContext(), srcFile1.getName()
                        .replace("#N$", "") + " 无法移动\n"
                        + "目标文件夹是源文件夹的子文件夹", Toast.LENGTH_LONG).show();
                return;
            }
        }
        //显示对话框--是否在此处移动
        RwenDialog rwenDialog = new RwenDialog(getContext()).setContentText("提示").setContentText("您确定要移动到该目录下吗？");
        rwenDialog.setBtn1Listener(() -> {
            // EncrypOperator performs the move and shows progress through the child fragment
            // manager. Per-item results are ignored; only the totals are used.
            EncrypOperator.INSTANCE.moveFiles(getContext(), src, currentFile.getPath(),
                    getChildFragmentManager(), new ProgressDialog.Listener<File1>() {
                        @Override
                        public void onItemResult(File1 result) {
                        }

                        @Override
                        public void onCompleted(int successCount, int failCount, ArrayList<ErrorCause> errorCauses) {
                            // Success count, failure count and error causes go back to the calling
                            // activity under result code 33 before leaving.
                            // SafeFileFragment.currentFolder is then set to the destination
                            // folder.
                            Intent intent = new Intent();
                            intent.putExtra("SUCCESS_COUNT", successCount);
                            intent.putExtra("FAIL_COUNT", failCount);
                            intent.putParcelableArrayListExtra("ERRORCAUSES", errorCauses);
                            getActivity().setResult(33, intent);
                            ((ParentActivity) getActivity()).back(null);
                            SafeFileFragment.currentFolder = getCurrentFile(EncryptionFileFragment.this);
                            showSuccessToast("移动成功");
                        }
                    });
            return true;
        });
        rwenDialog.show();
    }
}
