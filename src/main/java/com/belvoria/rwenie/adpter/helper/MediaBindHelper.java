/*
 * Binds a Media item's image into an ImageView with Glide, choosing what to load from the suffix
 * of the media path. For the suffixes .RWEN$, .RWEN+, .RWEV$ and .RWEV+, it loads a sibling
 * preview (X) or blurred (B1) file instead of the media file itself. That file is decoded through
 * EncryptionCore and cached in the shared EncrypModle singleton under the sibling path. For .RWEN$
 * and .RWEV+, a missing blur file is built on demand from the preview by the two thumbnail
 * helpers, which also write it to disk. Any other path goes to Glide unchanged. Failures fall back
 * to a placeholder drawable and, when a parent view is given, a tip text.
 */
package com.belvoria.rwenie.adpter.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.EmptySignature;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.data.bean.Media;
import com.belvoria.rwenie.dialog.progress.ProgressException;
import com.belvoria.rwenie.encryption.EncrypHelper;
import com.belvoria.rwenie.encryption.EncryptionCore;
import com.belvoria.rwenie.modle.EncrypModle;
import com.belvoria.rwenie.utils.FileHelper;
import com.belvoria.rwenie.utils.PictureHelper;
import com.belvoria.rwenie.vip.DeviceUtils;

import java.io.File;

public class MediaBindHelper {

    /**
     * Overload for a whole item view: bindMediaView finds R.id.iv_preview and R.id.text_tip inside
     * it, so failures can also show a tip text.
     */
    public static void loadMedia(Context context, Media media, @NonNull View convertView, boolean blur, @DrawableRes int placeholderRes, @DrawableRes int placeholderResBlur) {
        bindMediaView(context, media, convertView, null, blur, placeholderRes, placeholderResBlur);
    }

    /**
     * Builds the blurred thumbnail for a .RWEV+ path: decrypts the .RWEVX+ preview with the device
     * key, blurs it with PictureHelper.blurBytes, writes it encrypted to .RWEVB1+ and returns the
     * plain blurred bytes. For example, "/v/a.RWEV+" reads "/v/a.RWEVX+" and writes
     * "/v/a.RWEVB1+". Returns null when the preview is missing or any step throws.
     */
    public static byte[] decryptRwevThumbnail(Context context, String mediaRelativePath) {
        String encryptedRwevThumbnailRelativePath = mediaRelativePath.replace(".RWEV+", ".RWEVX+");
        File encryptedRwevThumbnailFile = new File(encryptedRwevThumbnailRelativePath);
        if (encryptedRwevThumbnailFile.exists()) {
            try {
                byte[] rawBytes = EncryptionCore.decryptFileToBytes(mediaRelativePath.replace(".RWEV+", ".RWEVX+"), DeviceUtils.getEncKey(context));
                byte[] blurredBytes = PictureHelper.blurBytes(context, rawBytes);
                // 加密模糊后的文件
                String blurredEncryptedPath = mediaRelativePath.replace(".RWEV+", ".RWEVB1+");
                // Once this file is written, later blur binds take the existing-file branch in
                // bindMediaView instead of blurring again.
                EncryptionCore.encryptBytes(blurredBytes, blurredEncryptedPath, EncrypHelper.buildDeviceInfo(context));
                return blurredBytes;
            } catch (Exception e) {
                // Decrypt, blur and write failures are only logged; control falls through to
                // return null, so the caller shows a placeholder.
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Overload for a bare ImageView: no parent view is passed, so no tip text is ever shown for
     * it.
     */
    public static void loadMedia(Context context, Media media, @NonNull ImageView convertView, boolean blur, @DrawableRes int placeholderRes, @DrawableRes int placeholderResBlur) {
        bindMediaView(context, media, null, convertView, blur, placeholderRes, placeholderResBlur);
    }

    /**
     * 加载共通基础画面
     */
    public static void bindMediaView(Context context, Media media, @Nullable View parentConvertView, @Nullable ImageView convertView, boolean blur, @DrawableRes int placeholderRes, @DrawableRes int placeholderResBlur) {
        // media.getSignature() becomes part of Glide's cache key, so entries differ per item, and
        // a null media uses the empty signature. RGB_565 decodes at 2 bytes per pixel instead of
        // ARGB_8888's 4 and drops the alpha channel.
        RequestOptions options = new RequestOptions()
                .signature(media == null ? EmptySignature.obtain() : media.getSignature())
                .format(DecodeFormat.PREFER_RGB_565)
                .centerCrop();
        if (blur) {
            options = options.placeholder(placeholderResBlur);
        } else {
            // When not blurred, the generic bk_image_placeholder is swapped for
            // bk_image_placeholder_default; any other resource id is used as passed.
            options = options.placeholder(placeholderRes == R.drawable.bk_image_placeholder ? R.drawable.bk_image_placeholder_default : placeholderRes);
        }
        // DATA keeps only the fetched source data on disk, not the resized or cropped result.
        options = options.diskCacheStrategy(DiskCacheStrategy.DATA);

        TextView tv_tip = null;
        // The tip view exists only when a parent is given, which is why every failure branch below
        // checks it for null.
        if (parentConvertView != null) {
            tv_tip = parentConvertView.findViewById(R.id.text_tip);
        }

        // Precondition: at least one of parentConvertView or convertView must be non-null, or this
        // lookup cannot run.
        if (convertView == null) {
            convertView = parentConvertView.findViewById(R.id.iv_preview);
        }
        RequestManager requestBuilder = Glide.with(context);
        EncrypModle encrypModle = EncrypModle.getInstance();
        RequestBuilder<Drawable> glideBuilder;
        // A null media or path loads the matching placeholder resource directly, so the view still
        // gets a drawable.
        if (media == null || media.getPath() == null) {
            glideBuilder = requestBuilder.load(
                    blur ? placeholderResBlur : placeholderRes
            );
        } else {
            // 加密文件
            if (media.getPath().endsWith(".RWEN$")) {
                // For .RWEN$, the blur file ends in .RWEB1$ and the preview in .RWEX$. Both are
                // read raw and passed through EncryptionCore.unscrambleBytes, with no device key
                // involved.
                if (blur) {
                    //模糊化
                    String f$BPath = media.getPath().replace(".RWEN$", ".RWEB1$");
                    File f$BFile = new File(f$BPath);
                    if (f$BFile.exists()) {
                        // 先从缓存中获取
                        byte[] fastDecryptedBytes = encrypModle.get(f$BPath);
                        // On a cache miss the decoded bytes are stored under the .RWEB1$ path, so
                        // the next bind of the same item skips the file read.
                        if (fastDecryptedBytes == null) {
                            byte[] decryptedBytes = EncryptionCore.unscrambleBytes(FileHelper.readBytes(f$BPath));
                            encrypModle.put(f$BPath, decryptedBytes);
                            glideBuilder = requestBuilder.load(decryptedBytes);
                        } else {
                            glideBuilder = requestBuilder.load(fastDecryptedBytes);
                        }
                    } else {
                        // 无模糊化图片，尝试生成模糊化图片
                        byte[] blurredBytes = decryptRwenThumbnail(context, media.getPath());
                        // A non-null result also means the .RWEB1$ file has just been written, so
                        // later binds find it on disk.
                        if (blurredBytes != null) {
                            // 用原RWEB1路径对应的编码存储，与上面走加密文件缓存一致
                            encrypModle.put(f$BPath, blurredBytes);
                            glideBuilder = requestBuilder.load(blurredBytes);
                        } else {
                            // 失败时使用占位图
                            glideBuilder = requestBuilder.load(placeholderRes);
                            // This failure falls back to placeholderRes rather than
                            // placeholderResBlur.
                            if (tv_tip != null) {
                                tv_tip.setVisibility(View.VISIBLE);
                                tv_tip.setText("模糊化失败");
                            }

                        }
                    }
                } else {
                    //预览
                    String f$XPath = media.getPath().replace(".RWEN$", ".RWEX$");
                    // 先从缓存中获取
                    byte[] fastDecryptedBytes = encrypModle.get(f$XPath);
                    // Preview mode reads the .RWEX$ sibling: for example, "/p/a.RWEN$" is read,
                    // cached and loaded as "/p/a.RWEX$".
                    if (fastDecryptedBytes == null) {
                        byte[] decryptedBytes = EncryptionCore.unscrambleBytes(FileHelper.readBytes(f$XPath));
                        encrypModle.put(f$XPath, decryptedBytes);
                        glideBuilder = requestBuilder.load(decryptedBytes);
                    } else {
                        glideBuilder = requestBuilder.load(fastDecryptedBytes);
                    }

                }

            } else if (media.getPath().endsWith(".RWEN+")) {
                if (blur) {
                    //模糊化
                    if (new File(media.getPath().replace(".RWEN+", ".RWEB1+")).exists()) {
                        byte[] fastDecryptedBytes;
                        try {
                            String f$BPath = media.getPath().replace(".RWEN+", ".RWEB1+");
                            fastDecryptedBytes = encrypModle.get(f$BPath);
                            if (fastDecryptedBytes == null) {
                                // Decryption runs only on a cache miss; a failed decryption caches
                                // nothing, so the next bind reads the file again.
                                fastDecryptedBytes = EncryptionCore.decryptFileToBytes(f$BPath, DeviceUtils.getEncKey(context));
                                encrypModle.put(f$BPath, fastDecryptedBytes);
                            }
                            glideBuilder = requestBuilder.load(fastDecryptedBytes);
                            // Clearing the error on success keeps an earlier failure message from
                            // staying on the item.
                            media.setErrorMessage(null);
                        } catch (ProgressException e) {
                            e.printStackTrace();
                            glideBuilder = requestBuilder.load(placeholderResBlur);

                            if (tv_tip != null) {
                                tv_tip.setVisibility(View.VISIBLE);
                                tv_tip.setText("密钥错误");
                            }
                            // 解密失败原因
                            media.setErrorMessage(e.toString());
                        }
                    } else if (new File(media.getPath().replace(".RWEN+", ".RWEX+")).exists()) {
                        //模糊图缺失，预览图存在
                        glideBuilder = requestBuilder.load(placeholderResBlur);
                        // Unlike the .RWEN$ and .RWEV+ branches, no blur file is generated here;
                        // only the blur placeholder and a tip are shown.
                        if (tv_tip != null) {
                            tv_tip.setVisibility(View.VISIBLE);
                            tv_tip.setText("预览图损坏");
                        }
                    } else {
                        //预览文件也不存在
                        glideBuilder = requestBuilder.load(placeholderResBlur);
                        if (tv_tip != null) {
                            tv_tip.setVisibility(View.VISIBLE);
                            tv_tip.setText("预览失败");
                        }
                    }

                } else {
                    byte[] fastDecryptedBytes;
                    try {
                        // Preview mode for .RWEN+ reads the .RWEX+ sibling: for example,
                        // "/p/a.RWEN+" becomes "/p/a.RWEX+", which is also the cache key.
                        String f$XPath = media.getPath().replace(".RWEN+", ".RWEX+");
                        // 先从缓存中获取
                        fastDecryptedBytes = encrypModle.get(f$XPath);
                        if (fastDecryptedBytes == null) {
                            fastDecryptedBytes = EncryptionCore.decryptFileToBytes(f$XPath, DeviceUtils.getEncKey(context));
                            encrypModle.put(f$XPath, fastDecryptedBytes);
                        }
                        glideBuilder = requestBuilder.load(fastDecryptedBytes);
                        media.setErrorMessage(null);
                    } catch (ProgressException e) {
                        e.printStackTrace();
                        // A failed preview uses placeholderRes, while the blur failures in this
                        // branch use placeholderResBlur.
                        glideBuilder = requestBuilder.load(placeholderRes);

                        if (tv_tip != null) {
                            tv_tip.setVisibility(View.VISIBLE);
                            tv_tip.setText("密钥错误");
                        }
                        // 解密失败原因
                        media.setErrorMessage(e.toString());
                    }

                }
            } else if (media.getPath().endsWith(".RWEV$")) {
                //预览
                String f$XPath = media.getPath().replace(".RWEV$", ".RWEVX$");
                // 先从缓存中获取
                byte[] fastDecryptedBytes = encrypModle.get(f$XPath);
                // .RWEV$ has no blur branch: the .RWEVX$ preview is shown whether or not blur is
                // set, decoded with EncryptionCore.xorLeadingBytes instead of unscrambleBytes.
                if (fastDecryptedBytes == null) {
                    byte[] decryptedBytes = EncryptionCore.xorLeadingBytes(FileHelper.readBytes(f$XPath));
                    encrypModle.put(f$XPath, decryptedBytes);
                    glideBuilder = requestBuilder.load(decryptedBytes);
                } else {
                    glideBuilder = requestBuilder.load(fastDecryptedBytes);
                }
            } else if (media.getPath().endsWith(".RWEV+")) {
                // .RWEV+ follows the .RWEN+ pattern with .RWEVB1+ for blur and .RWEVX+ for
                // preview, decrypted with the device key. When the blur file is missing, it is
                // generated through decryptRwevThumbnail.
                if (blur) {
                    //模糊化
                    String f$BPath = media.getPath().replace(".RWEV+", ".RWEVB1+");
                    File f$BFile = new File(f$BPath);
                    // f$BPath and blurPath hold the same string, so the cache entry used here is
                    // the one the generation branch below writes.
                    if (f$BFile.exists()) {
                        byte[] fastDecryptedBytes;
                        try {
                            String blurPath = media.getPath().replace(".RWEV+", ".RWEVB1+");
                            fastDecryptedBytes = encrypModle.get(blurPath);
                            if (fastDecryptedBytes == null) {
                                fastDecryptedBytes = EncryptionCore.decryptFileToBytes(blurPath, DeviceUtils.getEncKey(context));
                                encrypModle.put(blurPath, fastDecryptedBytes);
                            }
                            glideBuilder = requestBuilder.load(fastDecryptedBytes);
                            media.setErrorMessage(null);
                        } catch (ProgressException e) {
                            e.printStackTrace();
                            glideBuilder = requestBuilder.load(placeholderResBlur);

                            if (tv_tip != null) {
                                tv_tip.setVisibility(View.VISIBLE);
                                tv_tip.setText("密钥错误");
                            }
                            // 解密失败原因
                            media.setErrorMessage(e.toString());
                        }
                    } else {
                        // 无模糊化图片，尝试生成模糊化图片
                        byte[] blurredBytes = decryptRwevThumbnail(context, media.getPath());
                        // The returned bytes are already plain, so they are cached directly under
                        // the .RWEVB1+ key without decrypting the file just written.
                        if (blurredBytes != null) {
                            encrypModle.put(f$BPath, blurredBytes);
                            glideBuilder = requestBuilder.load(blurredBytes);
                        } else {
                            // 失败时使用占位图
                            glideBuilder = requestBuilder.load(placeholderRes);
                            if (tv_tip != null) {
                                tv_tip.setVisibility(View.VISIBLE);
                                tv_tip.setText("模糊化失败");
                            }
                        }

                    }
                } else {
                    //预览

                    byte[] fastDecryptedBytes;
                    try {
                        String f$XPath = media.getPath().replace(".RWEV+", ".RWEVX+");
                        fastDecryptedBytes = encrypModle.get(f$XPath);
                        if (fastDecryptedBytes == null) {
                            fastDecryptedBytes = EncryptionCore.decryptFileToBytes(f$XPath, DeviceUtils.getEncKey(context));
                            encrypModle.put(f$XPath, fastDecryptedBytes);
                        }
                        glideBuilder = requestBuilder.load(fastDecryptedBytes);
                        media.setErrorMessage(null);
                    } catch (ProgressException e) {
                        e.printStackTrace();
                        glideBuilder = requestBuilder.load(placeholderRes);

                        if (tv_tip != null) {
                            tv_tip.setVisibility(View.VISIBLE);
                            tv_tip.setText("密钥错误");
                        }
                        // 解密失败原因
                        media.setErrorMessage(e.toString());
                    }
                }
            } else {
                // Any other path is loaded by Glide as an ordinary image file, first showing a
                // thumbnail at half the target size.
                glideBuilder = requestBuilder.load(media.getPath()).thumbnail(0.5f);
            }

        }

        RequestBuilder<Drawable> fg = glideBuilder;

        // Options are applied after branching, so the signature, format, crop, placeholder and
        // disk-cache settings cover every branch, including the placeholder-only loads.
        fg = fg.apply(options);

        fg.thumbnail(0.5f);
        // The file reads, decryption and blurring above have already run on the calling thread;
        // only the Glide request itself runs after this call.
        fg.into(convertView);

    }

    /**
     * Builds the blurred thumbnail for a .RWEN$ path: reads and unscrambles the .RWEX$ preview,
     * blurs it, saves the scrambled blur to .RWEB1$ and returns the plain blurred bytes. For
     * example, "/p/a.RWEN$" reads "/p/a.RWEX$" and writes "/p/a.RWEB1$". Returns null when the
     * preview is missing or any step throws.
     */
    public static byte[] decryptRwenThumbnail(Context context, String mediaRelativePath) {
        //判断预览文件是否存在
        String f$XPath = mediaRelativePath.replace(".RWEN$", ".RWEX$");
        File f$XFile = new File(f$XPath);
        if (f$XFile.exists()) {
            try {
                byte[] rawBytes = EncryptionCore.unscrambleBytes(FileHelper.readBytes(mediaRelativePath.replace(".RWEN$", ".RWEX$")));
                byte[] blurredBytes = PictureHelper.blurBytes(context, rawBytes);
                // 加密模糊后的文件
                String blurredEncryptedPath = mediaRelativePath.replace(".RWEN$", ".RWEB1$");
                // Scrambling before saving matches the read path in bindMediaView, which
                // unscrambles .RWEB1$ files.
                FileHelper.saveBytesToPath(EncryptionCore.scrambleBytes(blurredBytes), blurredEncryptedPath);
                return blurredBytes;
            } catch (Exception e) {
                // Errors are only logged, after which the method returns null.
                e.printStackTrace();
            }
        }
        return null;
    }

}
