package com.belvoria.rwenie.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvoria.extendui.dialog.RwenDialog;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.adpter.MediaPagerAdapter;
import com.belvoria.rwenie.adpter.ScrollPreviewAdapter;
import com.belvoria.rwenie.animations.DepthPageTransformer;
import com.belvoria.rwenie.base.BaseMediaFragment;
import com.belvoria.rwenie.base.RwenBaseActivity;
import com.belvoria.rwenie.data.bean.Album;
import com.belvoria.rwenie.data.bean.Media;
import com.belvoria.rwenie.databinding.ActivitySingleMediaBinding;
import com.belvoria.rwenie.dialog.DialogMaker;
import com.belvoria.rwenie.dialog.progress.ErrorCause;
import com.belvoria.rwenie.encryption.EncrypOperator;
import com.belvoria.rwenie.fragment.SafeMediaFragment;
import com.belvoria.rwenie.utils.AnimationUtils;
import com.belvoria.rwenie.utils.HSPHelper;
import com.belvoria.rwenie.utils.StatusBarUtil;
import com.belvoria.rwenie.widget.OperationColumnImage;
import com.belvoria.rwenie.widget.ProgressDialog;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Full-screen pager over a list of media, opened at one position, with a preview strip under it
 * that follows the pages and can pick one. In encryption mode (opened from an encrypted album's
 * page) the operation column restores or deletes the media on screen.
 */
public class SingleMediaActivity extends RwenBaseActivity<ActivitySingleMediaBinding> implements BaseMediaFragment.MediaTapListener, OperationColumnImage.OnMenuItemClickListenter {

    /**
     * Set by setModeNormal/setModeEncryption before start2, read once in onCreate.
     */
    public static boolean encryptionMode = false;
    /**
     * What start2 was given. They travel here and not in the intent: the list can be long, and the
     * album page removes what this screen restored or deleted by identity
     * (SafeMediaAdapter.removeMedia uses indexOf), so the same Media objects must go back to it.
     */
    public static Album startAlbum;
    public static ArrayList<Media> startMediaList;

    public boolean encryption;
    public Album album;
    /**
     * A copy of the caller's list holding the same Media objects; the pager adapter and the
     * preview adapter both keep this list itself, so a removal through the preview adapter shows
     * in both.
     */
    public ArrayList<Media> mediaList;
    public MediaPagerAdapter pagerAdapter;
    public ScrollPreviewAdapter previewAdapter;
    /**
     * True while the pager is moved to the page picked in the preview strip, so that page change
     * does not scroll the strip back.
     */
    public boolean selectingFromPreview = false;
    public boolean barsVisible = true;

    public static void setModeNormal() {
        encryptionMode = false;
    }

    public static void setModeEncryption() {
        encryptionMode = true;
    }

    /**
     * Sets the inner-start extra and uses the shared lock request code, the same way
     * EncryptionMediaListActivity.startWithAlbum does.
     */
    public static void start2(Activity activity, Album album, ArrayList<Media> mediaList, int position) {
        startAlbum = album;
        // Copied so removals made here do not reach the caller's adapter list behind its back.
        startMediaList = new ArrayList<>(mediaList);
        Intent intent = new Intent(activity, SingleMediaActivity.class);
        intent.putExtra(getInnerStartKey(), true);
        intent.putExtra("MEDIA_POSITION", position);
        activity.startActivityForResult(intent, getLockRequestCode());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_media;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.fitStatusBar(this, binding.viewHeaderLight.getRoot());

        encryption = encryptionMode;
        album = startAlbum;
        mediaList = startMediaList;
        // The static list is gone when the system recreates this screen in a new process.
        if (mediaList == null) {
            back(null);
            return;
        }
        int position = getIntent().getIntExtra("MEDIA_POSITION", 0);

        // Only the encrypted album's page offers restore and delete here.
        binding.imageOperationColumn.setVisibility(encryption ? View.VISIBLE : View.GONE);
        binding.imageOperationColumn.setOnMenuItemClickListenter(this);

        setupPager(position);
        setupPreview(position);
        updateTitle();
    }

    public final void setupPager(int position) {
        pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), mediaList);
        binding.photosPager.setAdapter(pagerAdapter);
        binding.photosPager.setPageTransformer(true, AnimationUtils.filterPageTransformer(new DepthPageTransformer()));
        binding.photosPager.setCurrentItem(position, false);
        binding.photosPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                binding.previewRecycler.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                updateTitle();
                // While the pager is dragged the strip already follows it through onPageScrolled.
                if (!selectingFromPreview && !binding.previewRecycler.dragging) {
                    binding.previewRecycler.scrollToItem(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                binding.previewRecycler.setDragging(state);
            }
        });
    }

    public final void setupPreview(int position) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.previewRecycler.setLayoutManager(layoutManager);
        // The first and the last item can only reach the middle of the screen with this much room
        // on either side; the strip centres its middle item widened by the preview scroll offset.
        int edge = HSPHelper.getPreviewLeftMargin(this) - HSPHelper.getPreviewScrollOffset(this) / 2;
        binding.previewRecycler.setPadding(edge, 0, edge, 0);
        binding.previewRecycler.setClipToPadding(false);
        final int itemSpace = HSPHelper.getItemSpace(this);
        binding.previewRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.right = itemSpace;
            }
        });

        previewAdapter = new ScrollPreviewAdapter(this, mediaList);
        binding.previewRecycler.setAdapter(previewAdapter);
        binding.previewRecycler.setCallBack(midPosition -> {
            // Middle changes while the pager drives the strip, or while the strip scrolls to a
            // page on its way there, are not a pick.
            if (binding.previewRecycler.dragging || binding.previewRecycler.scrollPending) {
                return;
            }
            if (midPosition == binding.photosPager.getCurrentItem()) {
                return;
            }
            selectingFromPreview = true;
            binding.photosPager.setCurrentItem(midPosition, false);
            selectingFromPreview = false;
        });

        layoutManager.scrollToPosition(position);
        // Centring needs the laid-out item views.
        binding.previewRecycler.post(() -> binding.previewRecycler.scrollToItem(binding.photosPager.getCurrentItem()));
    }

    /**
     * The header shows the page on screen and the number of pages, e.g. "3/20".
     */
    public final void updateTitle() {
        binding.viewHeaderLight.title.setText((binding.photosPager.getCurrentItem() + 1) + "/" + mediaList.size());
    }

    public final Media getCurrentMedia() {
        return mediaList.get(binding.photosPager.getCurrentItem());
    }

    /**
     * Takes a restored or deleted media out of the pager and the strip, and queues it for the album
     * page and the photo tab, which apply it when they resume.
     */
    public final void removeMedia(Media media) {
        previewAdapter.removeMedia(media);
        pagerAdapter.notifyDataSetChanged();

        EncryptionMediaListActivity.pendingRemovals.add(media);
        SafeMediaFragment.pendingMedia.add(media);
        if (album != null) {
            album.setCount(album.getCount() - 1);
        }

        if (!mediaList.isEmpty()) {
            updateTitle();
            binding.previewRecycler.post(() -> binding.previewRecycler.scrollToItem(binding.photosPager.getCurrentItem()));
        }
    }

    /**
     * Shows or hides the header and the bottom bar on a tap on the media.
     */
    @Override
    public void onMediaTap() {
        barsVisible = !barsVisible;
        int visibility = barsVisible ? View.VISIBLE : View.GONE;
        binding.contentLayout.setVisibility(visibility);
        binding.bottomBarLayout.setVisibility(visibility);
    }

    /**
     * Restore, for the column's first item as the other vault screens use it.
     */
    @Override
    public void onEncrypt2() {
        final Media media = getCurrentMedia();
        new RwenDialog(this).setTitleText("提示").setContentText("确定要还原这张图片吗？")
                .setBtn1Listener(() -> {
                    EncrypOperator.INSTANCE.decryptMedia(SingleMediaActivity.this, Collections.singletonList(media), getSupportFragmentManager(), new ProgressDialog.Listener<Media>() {
                        @Override
                        public void onCompleted(int successCount, int failureCount, ArrayList<ErrorCause> errors) {
                            // Leaving through back() gives the album page backResultCode, so it
                            // skips its lock check when it resumes.
                            if (mediaList.isEmpty()) {
                                back(null);
                            } else {
                                DialogMaker.showProgressErrorDialog(SingleMediaActivity.this, "还原完成", successCount, failureCount, errors);
                            }
                        }

                        @Override
                        public void onItemResult(Media data) {
                            removeMedia(data);
                        }
                    });
                    return true;
                }).show();
    }

    @Override
    public void onRestore2() {

    }

    /**
     * Delete, for the column's second item.
     */
    @Override
    public void onSecondAction() {
        final Media media = getCurrentMedia();
        new RwenDialog(this).setTitleText("提示").setContentText("删除后该图片将不可恢复，确定要删除这张图片吗？")
                .setBtn1Listener(() -> {
                    EncrypOperator.INSTANCE.deleteMedia(SingleMediaActivity.this, Collections.singletonList(media), getSupportFragmentManager(), new ProgressDialog.Listener<Media>() {
                        @Override
                        public void onCompleted(int successCount, int failureCount, ArrayList<ErrorCause> errors) {
                            if (mediaList.isEmpty()) {
                                back(null);
                            }
                        }

                        @Override
                        public void onItemResult(Media data) {
                            removeMedia(data);
                        }
                    });
                    return true;
                }).show();
    }
}
