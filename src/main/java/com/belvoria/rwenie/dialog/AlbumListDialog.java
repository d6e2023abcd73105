/*
 * Centered dialog for picking a target album, or a video library when isAlbumTarget is set.
 * onCreate builds the views and starts a scan. The scan streams albums from CPHelper on an io
 * thread, gives each default settings, and inserts it in sorted order into the adapter on the main
 * thread. Tapping a row reports that album to the listener and dismisses the dialog. The albumScan
 * subscription is shared between the lifecycle methods: onStop cancels a running scan and sets
 * scanInterrupted so onStart restarts it, and loadAlbums cancels any earlier scan before starting
 * a new one.
 */
package com.belvoria.rwenie.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.adpter.AlbumMiniTargetAdapter;
import com.belvoria.rwenie.data.AlbumSettings;
import com.belvoria.rwenie.data.bean.Album;
import com.belvoria.rwenie.data.provider.CPHelper;
import com.belvoria.rwenie.databinding.DialogAlbumListBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class AlbumListDialog extends Dialog {
    public DialogAlbumListBinding binding;
    public AlbumMiniTargetAdapter adapter;
    public boolean isAlbumTarget;
    public String selectedId;
    /**
     * -1 until setWidthRatio runs. setupViews sets it to 70% of the screen width before it is
     * read.
     */
    public int width = -1;
    public OnAlbumListItemClickListener itemClickListener;
    private Disposable albumScan;
    /**
     * True only when onStop cut off a scan that had not yet ended, so that the next onStart
     * reloads the list.
     */
    private boolean scanInterrupted;

    public AlbumListDialog(Context context, boolean isAlbumTarget, String selectedId, OnAlbumListItemClickListener itemClickListener){
        super(context, R.style.RwenDialog);
        this.isAlbumTarget = isAlbumTarget;
        this.selectedId = selectedId;
        this.itemClickListener = itemClickListener;


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The restart goes through loadAlbums, which creates a new adapter, so rows from the
        // stopped scan are dropped and not duplicated.
        if (scanInterrupted) {
            scanInterrupted = false;
            loadAlbums();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // In RxJava a subscription that has already completed or failed reports itself disposed,
        // so only an unfinished scan is flagged for restart.
        if (albumScan != null && !albumScan.isDisposed()) {
            albumScan.dispose();
            scanInterrupted = true;
        }
    }

    public void setupViews(){
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_album_list, null, false);
        setContentView(binding.getRoot());

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();

        // The width has to be computed before it is read on the next line. For example, on a
        // 1080-pixel-wide screen, 0.7 gives a width of 756 and a height of 831 (756 × 1.1 = 831.6,
        // truncated).
        setWidthRatio(0.7f);
        attributes.width = width;
        attributes.height = (int)(width * 1.1);

        // Both texts are chosen by isAlbumTarget, which also decides which kind of collection the
        // scan returns.
        binding.subtitleView.setText(isAlbumTarget ? "请选择目标视频库:" : "请选择目标相册:");
        binding.titleView.setText(isAlbumTarget  ? "创建视频库" : "创建相册");
        // The create dialog's callback reloads the whole list, so a newly created album shows up
        // in sorted position.
        binding.albumListContainer.setOnClickListener(v -> {
            DialogMaker.showCreateNewSafeAlbumDialog(getContext(), isAlbumTarget, album -> {
                loadAlbums();
            });
        });

        loadAlbums();
    }

    @SuppressLint("CheckResult")
    public final void loadAlbums(){
        // A fresh adapter on every load clears rows from an earlier load rather than adding to
        // them.
        adapter = new AlbumMiniTargetAdapter(null);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The dialog's current adapter field supplies the tapped album. The listener is
                // always called before the dialog closes.
                itemClickListener.onAlbumSelected(AlbumListDialog.this.adapter.getItem(position));
                dismiss();
            }
        });

        binding.albumRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.albumRecyclerView.setAdapter(adapter);

        // The subscriber below writes to the adapter field. An earlier scan left running would
        // keep inserting its albums into the new adapter, so it is disposed first.
        if (albumScan != null) {
            albumScan.dispose();
        }
        // The scan and the settings map run on the io scheduler. Only the subscriber moves to the
        // main thread, because it updates the adapter that feeds the RecyclerView.
        albumScan = CPHelper.scanAlbums(null, null, null, isAlbumTarget)
                .subscribeOn(Schedulers.io())
                .map((Function<Album, Album>) album -> album.withSettings(AlbumSettings.createDefault()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(album -> {
                    // Marks the preselected album. With a null selectedId no album is marked, but
                    // an album with a null name would throw here.
                    if (album.getName().equals(selectedId)) {
                        album.setSelected(true);
                    }
                    // Albums arrive one at a time, so each is inserted at its sorted position
                    // rather than the list being sorted once at the end. A scan error is only
                    // printed and leaves the rows loaded so far.
                    adapter.insertSorted(album);
                }, throwable-> {throwable.printStackTrace();}, () -> {

                });
    }

    public AlbumListDialog setWidthRatio(float widthRatio){
        // Ratios above 1 are clamped to the full screen width; smaller values are used as given.
        // For example, 0.5 on a 1080-pixel screen gives 540.
        float scale = widthRatio > 1 ? 1 : widthRatio;
        width = (int)(getContext().getResources().getDisplayMetrics().widthPixels *  scale);

        return this;
    }

    /**
     * Called on the main thread with the tapped album, just before the dialog dismisses itself.
     */
    public interface OnAlbumListItemClickListener{
        void onAlbumSelected(Album album);
    }
}
