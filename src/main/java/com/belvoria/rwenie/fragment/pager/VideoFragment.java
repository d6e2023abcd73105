/*
 * Shows a video as a thumbnail with a play icon and starts playback when the icon is tapped.
 * onViewCreated loads the thumbnail with Glide. For ".RWEV$" and ".RWEV+" files it reads a sibling
 * thumbnail file, unmasks or decrypts it to bytes, and loads those bytes. For any other file it
 * loads the media URI. A failed decryption clears previewAvailable. Tapping the icon sends plain
 * files to an external viewer. Protected files go through playVideo, which may show a confirmation
 * dialog first. playDecrypted then writes a temporary playable copy in a TaskService task and
 * opens PlayerActivity on it.
 */
package com.belvoria.rwenie.fragment.pager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.belvoria.extendui.dialog.RwenDialog;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.activity.PlayerActivity;
import com.belvoria.rwenie.activity.UpVipActivity;
import com.belvoria.rwenie.base.BaseMediaFragment;
import com.belvoria.rwenie.config.GlobalConfiguration;
import com.belvoria.rwenie.data.StorageHelper;
import com.belvoria.rwenie.data.bean.Media;
import com.belvoria.rwenie.dialog.progress.ProgressException;
import com.belvoria.rwenie.encryption.EncryptionCore;
import com.belvoria.rwenie.utils.FileHelper;
import com.belvoria.rwenie.utils.StorageHelper2;
import com.belvoria.rwenie.utils.TaskService;
import com.belvoria.rwenie.vip.DeviceUtils;

import es.dmoral.toasty.Toasty;

import java.io.File;

import org.horaapps.liz.ThemeHelper;
import org.horaapps.liz.ui.ThemedIcon;

public class VideoFragment extends BaseMediaFragment {

    /**
     * Stays true except when the ".RWEV+" thumbnail fails to decrypt in onViewCreated. While it is
     * false, playVideo shows a toast and plays nothing.
     */
    public boolean previewAvailable = true;

    @BindView(R.id.media_view) public ImageView previewView;
    @BindView(R.id.video_play_icon) public ThemedIcon playVideoIcon;

    /**
     * getMedia and getMediaInfo both return the same field. They let the anonymous Runnable in
     * playDecrypted reach media.
     */
    public static Media getMedia(VideoFragment fragment) {
        return fragment.media;
    }

    public static Media getMediaInfo(VideoFragment fragment) {
        return fragment.media;
    }

    @NonNull
    public static VideoFragment newInstance(@NonNull Media media) {
        VideoFragment fragment = new VideoFragment();
        withMedia(fragment, media);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_video, container, false);
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playVideoIcon.setOnClickListener(v -> {
            // Only paths that end in one of these suffixes take the in-app route. The boolean
            // chooses key decryption ("+") or unmasking ("$").
            if(media.getPath().endsWith(".RWEV$")) {
                playVideo(false);
            }else if(media.getPath().endsWith(".RWEV+")){
                playVideo(true);
            }
            else {
                // A plain file is shared as a content URI with a read grant, so whichever app
                // handles ACTION_VIEW for its MIME type can open it.
                Uri uri = StorageHelper.getUriForFile(getContext(), media.getFile());
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(uri, media.getMimeType());
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        });

        // The media signature is part of Glide's cache key. DiskCacheStrategy.RESOURCE stores only
        // the transformed, center-cropped result on disk.
        RequestOptions options = new RequestOptions()
                .signature(media.getSignature())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        if(media.getPath().contains(".RWEV$")) {
            // The thumbnail lives in a separate file. For example, "clip.RWEV$" becomes
            // "clip.RWEVF$", and String.replace would change every occurrence of the suffix.
            byte[] data = EncryptionCore.xorLeadingBytes(FileHelper.readBytes(media.getPath().replace(".RWEV$", ".RWEVF$")));
            Glide.with(getContext()).load(data).apply(options).into(previewView);
        }else if(media.getPath().contains(".RWEV+")){
            try {
                // As with ImageFragment, the device key is used only when the device is
                // authorized; otherwise an empty string is passed.
                byte[] data = EncryptionCore.decryptFileToBytes(media.getPath().replace(".RWEV+", ".RWEVF+"),
                        DeviceUtils.isAuthorized(getContext())?
                                DeviceUtils.getEncKey(getContext()):"");
                Glide.with(getContext()).load(data).apply(options).into(previewView);
            }
            catch (ProgressException e) {
                e.printStackTrace();
                // The exception text chooses between the dialog that offers UpVipActivity and a
                // plain toast. Either way, previewAvailable is cleared so that playVideo refuses
                // to play later.
                if(e.toString().contains("没有加密秘钥")){
                    RwenDialog dialog = new RwenDialog(getContext());
                    dialog.setContentText("当前设备没有加密秘钥（需要专业版），无法预览视频，请升级至专业版。")
                            .setBtn1Text("升至专业版")
                            .setBtn1Listener(() -> {
                                UpVipActivity.start(getActivity());
                                return true;
                            }).show();

                }
                else {
                    Toasty.a(getContext(), e.toString(), Toast.LENGTH_LONG).show();
                }
                previewAvailable = false;
            }
        }else {
            Glide.with(getContext())
                    .load(media.getUri())
                    .apply(options)
                    .into(previewView);
        }
        bindTapListener(previewView);
    }

    @Override
    public void applyTheme(ThemeHelper themeHelper) {
        playVideoIcon.a(themeHelper);
    }

    public final void playVideo(boolean encrypt){
        if(!previewAvailable){
            Toasty.a(getContext(), "无法预览该视频").show();
            return;
        }
        String outPath = media.getPath();
        // Builds the sibling path whose existence triggers the dialog. For example, "clip.RWEV+"
        // becomes "clip.RWEVC+" and "clip.RWEV$" becomes "clip.RWEVC$".
        String cutPath = outPath.replace(encrypt?".RWEV+":".RWEV$",
                encrypt?".RWEVC+":".RWEVC$");
        // The dialog appears only when that file exists and the tip setting is on. Otherwise
        // playback starts at once.
        if(new File(cutPath).exists() && GlobalConfiguration.isDecryptPlayCutVideoTips()){
            RwenDialog dialog = new RwenDialog(getContext());
            dialog.setTitleText("提示")
                    .setSelectOption(true, false, "不再提醒")
                    .setContentText("被加密的视频无法完整实时播放，您仅可预览前一分钟的内容，如需完整播放，请先还原该视频。")
                    .setBtn1Text("预览播放")
                    .setBtn1Listener(()->{
                        // Checking the box stores false, so later plays skip the dialog.
                        GlobalConfiguration.setDecryptPlayCutVideoTips(!dialog.isChecked());
                        // Playback is always given outPath, the media's own path, never cutPath.
                        playDecrypted(outPath, encrypt);
                        return true;
                    }).show();
        }else {
            playDecrypted(outPath, encrypt);
        }
    }

    public final void playDecrypted(String filePath, boolean encrypt){
        WaitDialog.a((AppCompatActivity)getContext(), "请稍候...");
        TaskService.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The temporary copy is named after the media and placed in a "temporary" folder
                // under the safe video path.
                String tempPath = StorageHelper2.getSafeVideoPath()
                        +"/temporary/" +getMedia(VideoFragment.this).getName();
                if(encrypt) {
                    try {
                        // The device key is passed here with no isAuthorized check. If decryption
                        // throws ProgressException, the error is posted via previewView and the
                        // task returns without starting the player.
                        EncryptionCore.decryptFile(filePath, tempPath,
                                DeviceUtils.getEncKey(getContext()), "");
                    }catch (ProgressException e){
                        e.printStackTrace();
                        previewView.post(() -> {
                            TipDialog.m();
                            Toasty.a(getContext(), e.toString(), Toast.LENGTH_LONG).show();
                        });
                        return;
                    }
                }
                else {
                    // "$" files are unmasked to the temporary path with no key.
                    EncryptionCore.maskFile(filePath, tempPath);
                }
                // The temporary file is exposed to PlayerActivity as a content URI with a read
                // grant, and the activity is started from inside the TaskService task.
                Uri uri = StorageHelper.getUriForFile(getContext(), new File(tempPath));
                Intent intent = new Intent(getContext(), PlayerActivity.class)
                        .setDataAndType(uri, VideoFragment.getMediaInfo(VideoFragment.this).getMimeType());
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                TipDialog.m();
                startActivity(intent);
            }
        });
    }
}
