/*
 * Shows one still image in a zoomable subsampling view and decodes it away from view setup.
 * onViewCreated sets the EXIF rotation and then queues loadImage through TaskService.execute.
 * loadImage picks a decoding route from the file suffix: unscrambled bytes for ".RWEN$",
 * key-decrypted bytes for ".RWEN+", or the plain URI for anything else. It passes the ImageSource
 * to showImage, which posts it with postToMainThread and hides the progress bar. ButterKnife binds
 * the two views in onCreateView, and onDestroyView recycles the image view.
 */
package com.belvoria.rwenie.fragment.pager;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belvoria.extendui.dialog.RwenDialog;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.activity.UpVipActivity;
import com.belvoria.rwenie.base.BaseMediaFragment;
import com.belvoria.rwenie.data.bean.Media;
import com.belvoria.rwenie.encryption.EncryptionCore;
import com.belvoria.rwenie.utils.BitmapUtils;
import com.belvoria.rwenie.utils.FileHelper;
import com.belvoria.rwenie.utils.PictureHelper;
import com.belvoria.rwenie.utils.TaskService;
import com.belvoria.rwenie.vip.DeviceUtils;

import es.dmoral.toasty.Toasty;

public class ImageFragment extends BaseMediaFragment {

    /**
     * Both fields are filled by ImageFragment_ViewBinding when onCreateView calls
     * ButterKnife.bind, and they are set to null again by its unbind.
     */
    @BindView(R.id.subsampling_view) public SubsamplingScaleImageView imageView;
    @BindView(R.id.progressBar) public ProgressBar progressBar;

    @NonNull
    public static ImageFragment newInstance(@NonNull Media media) {
        ImageFragment fragment = new ImageFragment();
        withMedia(fragment, media);
        return fragment;
    }

    /**
     * Calls loadImage and nothing more; the Runnable queued in onViewCreated uses it.
     */
    public static void reload(ImageFragment f) {
        f.loadImage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_photo, container, false);
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onDestroyView() {
        // Recycling comes before super.onDestroyView, so the view releases its image while the
        // fragment still holds it.
        imageView.recycle();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Uri uri = media.getUri();
        // Orientation is set before any image is loaded, so the first frame already shows the EXIF
        // rotation read from the URI.
        imageView.setOrientation(BitmapUtils.getExifRotation(uri, getContext()));

        // Loading reads the whole file and may decrypt it, so it is handed to TaskService rather
        // than done inline. The result comes back only through showImage.
        TaskService.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                reload(ImageFragment.this);
            }
        });

        bindTapListener(imageView);
    }

    public final void loadImage() {
        // The suffix checks are case-sensitive and tested in order. The "$" route reads the whole
        // file into memory and unscrambles it with no key.
        if (media.getPath().endsWith(".RWEN$")) {
            Bitmap bitmap = PictureHelper.decodeBitmap(
                    EncryptionCore.unscrambleBytes(FileHelper.readBytes(media.getPath()))
            );
            showImage(ImageSource.bitmap(bitmap));

        } else if (media.getPath().endsWith(".RWEN+")) {
            try {
                // The device key is passed only when DeviceUtils.isAuthorized returns true;
                // otherwise an empty string is passed. Any exception from reading, decrypting or
                // decoding ends in the catch below, and no image is shown.
                Bitmap bitmap = PictureHelper.decodeBitmap(
                        EncryptionCore.decryptFileToBytes(
                                media.getPath(),
                                DeviceUtils.isAuthorized(getContext())?
                                        DeviceUtils.getEncKey(getContext()) : ""
                        )
                );
                showImage(ImageSource.bitmap(bitmap));
            }catch (Exception e) {
                // The error UI is posted to the main thread because loadImage runs from the
                // TaskService task. The exception text decides the outcome: if it contains the
                // no-key marker, a dialog offers UpVipActivity; otherwise a toast shows the
                // exception.
                TaskService.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if(e.toString().contains("没有加密秘钥")){
                            RwenDialog dialog = new RwenDialog(getContext());
                            dialog.setContentText("当前设备没有加密秘钥（需要专业版），无法预览大图，请升级至专业版。")
                                    .setBtn1Text("升至专业版")
                                    .setBtn1Listener(() -> {
                                        UpVipActivity.start(getActivity());
                                        return true;
                                    }).show();

                        }
                        else {
                            Toasty.a(getContext(), e.toString(), Toast.LENGTH_LONG).show();
                        }
                        e.printStackTrace();
                    }
                });
            }
        } else {
            // Unprotected files go in as a URI, so the subsampling view decodes and tiles them
            // itself instead of taking one full bitmap.
            showImage(ImageSource.uri(media.getUri()));
        }
    }

    /**
     * This can be called from any thread, since the view work is posted. The null checks skip the
     * update when the bound views are gone, for example after unbind.
     */
    public final void showImage(ImageSource imageSource) {
        TaskService.getInstance().postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (imageView != null) {
                    imageView.setImage(imageSource);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }
}
