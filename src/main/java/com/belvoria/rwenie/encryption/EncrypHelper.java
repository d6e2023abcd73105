/*
 * Encrypts, restores, moves and deletes media and plain files by turning each source path into one
 * flat name, with every "/" replaced by "#M$". These names are stored under a "#N$"-suffixed stash
 * folder. Encrypted thumbnail companions share that base name and differ only in suffix. The
 * synchronous methods do the disk work and report user-facing failures as ProgressException; the
 * per-item *Async methods wrap one of them in an Observable that emits the item and completes, or
 * reports the error. The album methods first load an album's items, then merge one per-item
 * Observable for each and finish only after all of them end. Encryption calls buildDeviceInfo
 * first, and its JSON header goes with every file written.
 */
package com.belvoria.rwenie.encryption;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.frank.ffmpeg.FFmpegCmd;
import com.frank.ffmpeg.util.FFmpegUtil;
import com.belvoria.rwenie.data.StorageHelper;
import com.belvoria.rwenie.data.bean.Album;
import com.belvoria.rwenie.data.bean.File1;
import com.belvoria.rwenie.data.bean.Media;
import com.belvoria.rwenie.data.provider.CPHelper;
import com.belvoria.rwenie.dialog.progress.ErrorCause;
import com.belvoria.rwenie.dialog.progress.ProgressException;
import com.belvoria.rwenie.encryption.utils.MediaHelper;
import com.belvoria.rwenie.encryption.utils.VideoHelper;
import com.belvoria.rwenie.utils.FileHelper;
import com.belvoria.rwenie.utils.PictureHelper;
import com.belvoria.rwenie.utils.StorageHelper2;
import com.belvoria.rwenie.utils.SystemUtil;
import com.belvoria.rwenie.vip.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * 提供加密和解密的操作，包括加密/解密文件、文件夹及其子项等
 */
public class EncrypHelper {

    /**
     * Content URI of the external MediaStore Files table; deleteMediaFile removes rows from it by
     * their _data path, so a deleted file is no longer listed by the media store.
     */
    public static Uri externalFilesUri = MediaStore.Files.getContentUri("external");


    /**
     * 异步加密图片、视频等媒体
     * <br>通知扫描媒体库请调用{@link #scanMediaFiles(Context, String[])}
     */
    public static Observable<Media> encryptMediaAsync(Context context, Media m, String MEDIA_STASHPATH, boolean deleteOriginal) {
        // Runs only when subscribed, on whatever scheduler the subscriber picks. A
        // ProgressException becomes onError, and the emitter then ignores the later onComplete, so
        // subscribers see either the media followed by completion or a single error. Other
        // exceptions, which encryptMedia can rethrow through @SneakyThrows, escape the lambda, and
        // Observable.create also delivers them to onError.
        return Observable.create(e -> {
            try {
                encryptMedia(context, m, MEDIA_STASHPATH, deleteOriginal);
                e.onNext(m);
            } catch (ProgressException progressException) {
                e.onError(progressException);
            }
            e.onComplete();
        });
    }

    /**
     * 异步删除已加密的媒体
     */
    public static Observable<Media> deleteEncryptedMediaAsync(Context context, Media m) {
        return Observable.create(e -> {
            try {
                deleteEncryptedMedia(context, m);
                e.onNext(m);
            } catch (ProgressException progressException) {
                e.onError(progressException);
            }
            e.onComplete();
        });
    }

    /**
     * 异步移动文件
     */
    public static Observable<File1> moveFileAsync(Context context, File1 f, String STASHPATH_FILE) {
        return Observable.create(e -> {
            try {
                moveFile(context, f, STASHPATH_FILE);
                e.onNext(f);
            } catch (ProgressException progressException) {
                e.onError(progressException);
            }
            e.onComplete();
        });
    }

    /**
     * 删除媒体文件
     */
    public static boolean deleteMediaFile(Context context, Media m) throws ProgressException {
        File oldMediaFile = new File(m.getPath());
        StorageHelper.deleteFile(context, oldMediaFile);
        // Removes the MediaStore row whose _data column equals the file's path; this runs whatever
        // the file deletion above did, and the method returns true whenever it does not throw.
        context.getContentResolver().delete(externalFilesUri, "_data=?",
                new String[]{oldMediaFile.getPath()});
        return true;
    }

    /**
     * 删除经过加密的媒体文件，包括缩略图与视频头缩略图
     */
    public static boolean deleteEncryptedMedia(Context context, Media m) throws ProgressException {
        File mMediaFile = new File(m.getPath());
        // The main file and its store row go first; the companion files are then chosen by the
        // main file's suffix.
        deleteMediaFile(context, m);
        // .RWEV$ videos have chunk (C), header thumbnail (X) and larger frame (F) companions;
        // .RWEV+ videos add a B1 file; images have X and B1 files. For example, a.mp4.RWEV+ also
        // removes a.mp4.RWEVC+, a.mp4.RWEVX+, a.mp4.RWEVB1+ and a.mp4.RWEVF+. A path with any
        // other suffix loses only the main file.
        if (m.getPath().endsWith(".RWEV$")) {
            FileHelper.deleteFile(m.getPath().replace(".RWEV$", ".RWEVC$"));
            FileHelper.deleteFile(m.getPath().replace(".RWEV$", ".RWEVX$"));
            FileHelper.deleteFile(m.getPath().replace(".RWEV$", ".RWEVF$"));
        } else if (m.getPath().endsWith(".RWEV+")) {
            FileHelper.deleteFile(m.getPath().replace(".RWEV+", ".RWEVC+"));
            FileHelper.deleteFile(m.getPath().replace(".RWEV+", ".RWEVX+"));
            FileHelper.deleteFile(m.getPath().replace(".RWEV+", ".RWEVB1+"));
            FileHelper.deleteFile(m.getPath().replace(".RWEV+", ".RWEVF+"));
        } else if (m.getPath().endsWith(".RWEN$")) {
            FileHelper.deleteFile(mMediaFile.getPath().replace(".RWEN$", ".RWEX$"));
            FileHelper.deleteFile(mMediaFile.getPath().replace(".RWEN$", ".RWEB1$"));
        } else if (m.getPath().endsWith(".RWEN+")) {
            FileHelper.deleteFile(mMediaFile.getPath().replace(".RWEN+", ".RWEX+"));
            FileHelper.deleteFile(mMediaFile.getPath().replace(".RWEN+", ".RWEB1+"));
        }
        return true;
    }

    /**
     * 将加密后的媒体还原
     */
    public static boolean decryptMedia(Context context, Media m) throws ProgressException {

        // The key is read only on an authorized device; it is passed to decryptFile for upgraded
        // (+) files and is not used for legacy ($) ones.
        String encKey = DeviceUtils.isAuthorized(context) ? DeviceUtils.getEncKey(context) : "";

        // Video branch: each suffix string is picked by format, + for upgraded and $ for legacy;
        // legacy videos have no B1 companion, hence the null.
        if (m.getPath().endsWith(".RWEV$") || m.getPath().endsWith(".RWEV+")) {
            boolean isUpgradedCrypto = m.getPath().contains(".RWEV+");
            String VIDEO_FILENAME_END = isUpgradedCrypto ? ".RWEV+" : ".RWEV$";
            String VIDEO_CHUNK_FILENAME_END = isUpgradedCrypto ? ".RWEVC+" : ".RWEVC$";
            String VIDEO_HEADER_THUMB_END = isUpgradedCrypto ? ".RWEVX+" : ".RWEVX$";
            String VIDEO_B1_THUMB_FILENAME_END = isUpgradedCrypto ? ".RWEVB1+" : null;
            String VIDEO_LARGER_THUMB_END = isUpgradedCrypto ? ".RWEVF+" : ".RWEVF$";
            File mMediaFile = new File(m.getPath());
            // Reverses the name encoding: a stash file named #M$sdcard#M$DCIM#M$a.mp4.RWEV+
            // decodes to /sdcard/DCIM/a.mp4.RWEV+, whose parent /sdcard/DCIM is the restore
            // folder, and the target name drops the video suffix.
            String displayName = mMediaFile.getName().replace("#M$", "/");
            String mediaFileName = FileHelper.getFileName(displayName).replace(VIDEO_FILENAME_END, "");
            String fullName = mMediaFile.getName().replace("#M$", "/");
            String originalParent = new File(fullName).getParent();
            // Unlike images, a video whose original name is taken is not renamed; the restore
            // stops before anything is written. The next check needs the encrypted size plus
            // 10485760 bytes (10 MiB) free, so a 200 MiB file needs 210 MiB.
            if (new File(originalParent + "/" + mediaFileName).exists()) {
                ErrorCause errorCause = new ErrorCause("失败");
                errorCause.setDetail("文件(" + mediaFileName + ")无法还原，原路径已存在一个文件与它同名");
                throw new ProgressException(errorCause);
            }
            /*
             *至少保留10mb空间
             */
            if (mMediaFile.length() + 10485760L > StorageHelper2.getAvailableStorageSize()) {
                ErrorCause errorCause = new ErrorCause("失败");
                errorCause.setDetail("文件(" + mediaFileName + ")无法还原，储存空间不足");
                throw new ProgressException(errorCause);
            }
            // The restored file is written and passed to the media scanner before the encrypted
            // file and its companions are deleted, so those deletions happen only after decryption
            // has returned.
            if (isUpgradedCrypto) {
                EncryptionCore.decryptFile(m.getPath(), originalParent + "/" + mediaFileName, encKey, mediaFileName);
            } else {
                EncryptionCore.decryptLegacy(m.getPath(), originalParent + "/" + mediaFileName);
            }
            MediaHelper.scanFile(context, originalParent + "/" + mediaFileName);
            deleteMediaFile(context, m);
            FileHelper.deleteFile(m.getPath().replace(VIDEO_FILENAME_END, VIDEO_CHUNK_FILENAME_END));
            FileHelper.deleteFile(m.getPath().replace(VIDEO_FILENAME_END, VIDEO_HEADER_THUMB_END));
            if (VIDEO_B1_THUMB_FILENAME_END != null) FileHelper.deleteFile(m.getPath().replace(VIDEO_FILENAME_END, VIDEO_B1_THUMB_FILENAME_END));
            FileHelper.deleteFile(m.getPath().replace(VIDEO_FILENAME_END, VIDEO_LARGER_THUMB_END));
        } else {
            // Image branch: a name clash at the restore path is resolved by numbering instead of
            // failing.
            boolean isUpgradedCrpyto = m.getPath().endsWith(".RWEN+");
            String IMAGE_THUMB_END = isUpgradedCrpyto ? ".RWEX+" : ".RWEX$";
            String IMAGE_B1_THUMB_FILENAME_END = isUpgradedCrpyto ? ".RWEB1+" : ".RWEB1$";
            String IMAGE_FILENAME_END = isUpgradedCrpyto ? ".RWEN+" : ".RWEN$";
            String thumbPath = m.getPath().replace(IMAGE_FILENAME_END, IMAGE_THUMB_END);
            String b1thumbPath = m.getPath().replace(IMAGE_FILENAME_END, IMAGE_B1_THUMB_FILENAME_END);
            File mMediaFile = new File(m.getPath());
            String fileNameEnc = mMediaFile.getName().replace("#M$", "/");
            String originalParent = new File(fileNameEnc).getParent();
            String fileName = FileHelper.getFileName(fileNameEnc).replace(IMAGE_FILENAME_END, "");
            // Splits at the last dot, so the restored name needs an extension: a.jpg gives a and
            // .jpg.
            String namestr = fileName.substring(0, fileName.lastIndexOf("."));
            String exName = fileName.substring(fileName.lastIndexOf("."));
            int count = 1;
            // Tries a(1).jpg, a(2).jpg and so on until a free name is found; each candidate is
            // built from the base name, not from the previous numbered one.
            while (new File(originalParent + "/" + fileName).exists()) {
                fileName = namestr + "(" + count + ")" + exName;
                count++;
            }
            if (isUpgradedCrpyto) {
                EncryptionCore.decryptFile(m.getPath(), originalParent + "/" + fileName, encKey, fileName);
            } else {
                // Legacy images are read whole into memory, unscrambled and written with
                // saveBytes; legacy videos go through decryptLegacy instead.
                byte[] data = EncryptionCore.unscrambleBytes(FileHelper.readBytes(m.getPath()));
                FileHelper.saveBytes(data, originalParent, fileName);
            }
            MediaHelper.scanFile(context, originalParent + "/" + fileName);
            // Both thumbnail paths are deleted before the main file and its store row.
            FileHelper.deleteFile(thumbPath);
            FileHelper.deleteFile(b1thumbPath);
            deleteMediaFile(context, m);
        }
        return true;
    }

    /**
     * Same emitter pattern as encryptMediaAsync: the media on success, onError on a
     * ProgressException.
     */
    public static Observable<Media> decryptMediaAsync(Context context, Media m) {
        return Observable.create(e -> {
            try {
                decryptMedia(context, m);
                e.onNext(m);
            } catch (ProgressException e1) {
                e.onError(e1);
            }
            e.onComplete();
        });
    }

    public static Observable<Album> deleteAlbumAsync(Context context, Album album) {
        return Observable.create(e -> {
            List<Observable<Media>> observables = new ArrayList<>(album.getCount());
            // Loads the album's items on the io scheduler and only collects one lazy delete
            // Observable per item; nothing is deleted until loading completes.
            CPHelper.loadAlbumMedia(null, album, null, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(item -> {
                                observables.add(deleteEncryptedMediaAsync(context.getApplicationContext(), item));
                            },
                            e::onError,
                            () -> {
                                // mergeDelayError runs every delete even if some fail and reports
                                // an error only at the end. The per-item sources carry no
                                // scheduler, so they run one after another on the single new
                                // thread. On any error the completion block is skipped, so the
                                // album folder stays and the album is not emitted.
                                Observable.mergeDelayError(observables)
                                        .observeOn(AndroidSchedulers.mainThread(), true)
                                        .subscribeOn(Schedulers.newThread())
                                        .subscribe(o -> {
                                        }, e::onError, () -> {
                                            // The two built-in default albums keep their folder;
                                            // any other album's folder is removed once all item
                                            // deletions have succeeded.
                                            if (!album.getName().equals("默认相册") && !album.getName().equals("默认视频库")) {
                                                FileHelper.deleteFileOrDirectory(album.getPath());
                                            }
                                            e.onNext(album);
                                            e.onComplete();
                                        });
                            });
        });
    }

    public static Observable<Album> encryptAlbumAsync(Context context, Album album, boolean deleteOriginal) {
        return Observable.create(e -> {
            List<Observable<Media>> observables = new ArrayList<>(album.getCount());
            CPHelper.loadMedia(context, album)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(m -> {
                                // The album name is passed as the stash path, so each item lands
                                // in the album-name#N$ folder under the safe image or video root.
                                observables.add(encryptMediaAsync(context.getApplicationContext(), m, album.getName(), deleteOriginal));
                            },
                            e::onError,
                            () -> {
                                // Completes with the album only when every item has been
                                // encrypted; unlike deletion and decryption, no folder is removed
                                // here.
                                Observable.mergeDelayError(observables)
                                        .observeOn(AndroidSchedulers.mainThread(), true)
                                        .subscribeOn(Schedulers.newThread())
                                        .subscribe(h -> {
                                        }, e::onError, () -> {
                                            e.onNext(album);
                                            e.onComplete();
                                        });
                            });
        });
    }

    /**
     * Only the encrypted file is deleted; the context is not used and no MediaStore row is
     * touched.
     */
    public static boolean deleteEncryptedFile(Context context, File1 f) {
        FileHelper.deleteFile(f.getPath());
        return true;
    }

    public static Observable<Album> decryptAlbumAsync(Context context, Album album) {
        return Observable.create(e -> {
            List<Observable<Media>> observables = new ArrayList<>(album.getCount());
            // Same flow as deleteAlbumAsync with one decryption per item; after all items succeed,
            // the album folder is removed unless it is a default album.
            CPHelper.loadAlbumMedia(null, album, null, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(item -> {
                                observables.add(decryptMediaAsync(context.getApplicationContext(), item));
                            },
                            e::onError,
                            () -> {
                                Observable.mergeDelayError(observables)
                                        .observeOn(AndroidSchedulers.mainThread(), true)
                                        .subscribeOn(Schedulers.newThread())
                                        .subscribe(o -> {
                                        }, e::onError, () -> {
                                            if (!album.getName().equals("默认相册") && !album.getName().equals("默认视频库")) {
                                                FileHelper.deleteFileOrDirectory(album.getPath());
                                            }
                                            e.onNext(album);
                                            e.onComplete();
                                        });
                            });
        });
    }

    public static Observable<File1> deleteEncryptedFileAsync(Context context, File1 f) {
        return Observable.create(e -> {
            // deleteEncryptedFile declares no checked exception, so this wrapper has no
            // ProgressException branch.
            deleteEncryptedFile(context, f);
            e.onNext(f);
            e.onComplete();
        });
    }


    /**
     * 加密图片、视频等媒体<br>
     * <b>耗时操作，请在子线程调用</b><br>
     * 通知扫描媒体库请调用{@link #scanMediaFiles(Context, String[])}
     *
     * @param m      媒体对象
     * @param deleteOriginal 是否删除原文件
     * @return 是否完成
     */
    @SneakyThrows
    public static boolean encryptMedia(Context context, Media m, String MEDIA_STASHPATH, boolean deleteOriginal) throws ProgressException {
        // The header is built before any disk work, so if it fails no output is written.
        JSONObject header = buildDeviceInfo(context);

        String oldPath = m.getPath();
        if (m.isVideo()) {
            // Example: /sdcard/DCIM/a.mp4 in album Trip becomes
            // safe-video-root/Trip#N$/#M$sdcard#M$DCIM#M$a.mp4.RWEV+; decryptMedia reverses this
            // name to find the restore path.
            String videoNamestr = oldPath.replace("/", "#M$");
            String expath = MEDIA_STASHPATH + "#N$";
            String saveTarget = StorageHelper2.getSafeVideoPath() + "/" + expath + "/" + videoNamestr + ".RWEV+";
            // A video whose target already exists is refused rather than renamed. The free-space
            // check below needs the source size plus 52428800 bytes (50 MiB), so a 100 MiB video
            // needs 150 MiB free.
            if (new File(saveTarget).exists()) {
                ErrorCause errorCause = new ErrorCause("失败");
                errorCause.setDetail("文件(" + oldPath + ")无法加密，已存在一个加密文件与它同名");
                throw new ProgressException(errorCause);
            }
            /*
             *占用空间为至少50mb
             */
            if (new File(oldPath).length() + 52428800L > StorageHelper2.getAvailableStorageSize()) {
                ErrorCause errorCause = new ErrorCause("失败");
                errorCause.setDetail("文件(" + oldPath + ")无法加密，储存空间不足");
                throw new ProgressException(errorCause);
            }

            FileHelper.makeDirectory(StorageHelper2.getSafeVideoPath() + "/" + expath);
            // videoChunkPath is the target path without its suffix and is the base for the plain
            // temporary chunk and PNG files, which are deleted after their encrypted copies are
            // made.
            String videoChunkPath = StorageHelper2.getSafeVideoPath() + "/" + expath + "/" + videoNamestr;
            if (VideoHelper.getDuration(oldPath) > 1000 * 60) {
                //视频超过一分钟时，截取开头一分钟并单独加密
                String[] commandVVC = FFmpegUtil.cutVideoS(oldPath, 0, 60, videoChunkPath);
                // The cut is written as a plain file at videoChunkPath, encrypted beside the video
                // as .RWEVC+, and the plain copy is then deleted.
                FFmpegCmd.doHandle(commandVVC);
                EncryptionCore.encryptFile(videoChunkPath, videoChunkPath + ".RWEVC+", header);
                FileHelper.deleteFile(videoChunkPath);
            }

            try {
                // Grabs one frame as the large preview and derives a 300x300 thumbnail from it.
                // The large frame is shrunk to fit 2048 only when the video is wider or taller
                // than 2048. The B1 bytes are built from the small thumbnail.
                String[] commandScreenShot = FFmpegUtil.screenShot(oldPath, 1, videoChunkPath + "larger.png");
                FFmpegCmd.doHandle(commandScreenShot);
                PictureHelper.resizeImage(videoChunkPath + "larger.png", videoChunkPath + "mini.png", 300, 300);
                if (VideoHelper.getVideoWidth(oldPath) > 2048 || VideoHelper.getVideoHeight(oldPath) > 2048) {
                    PictureHelper.resizeImage(videoChunkPath + "larger.png", videoChunkPath + "larger.png", 2048, 2048);
                }
                byte[] b1 = PictureHelper.createB1ThumbnailFromFile(context, videoChunkPath + "mini.png");
                EncryptionCore.encryptFile(videoChunkPath + "mini.png", videoChunkPath + ".RWEVX+", header);
                EncryptionCore.encryptFile(videoChunkPath + "larger.png", videoChunkPath + ".RWEVF+", header);
                EncryptionCore.encryptBytes(b1, videoChunkPath + ".RWEVB1+", header);
            } catch (Exception e) {
                throw e;
            } finally {
                // The finally block removes the plain PNGs whether or not the thumbnail steps
                // fail; the exception still propagates and the main video is then not encrypted.
                FileHelper.deleteFile(videoChunkPath + "mini.png");
                FileHelper.deleteFile(videoChunkPath + "larger.png");
            }

            // The full video is encrypted last, after all companion files exist.
            EncryptionCore.encryptFile(oldPath, saveTarget, header);
        } else {
            String imgNamestr = oldPath.replace("/", "#M$");
            // namestr and exName split the full source path at its last dot, so numbered names
            // keep the folder part: if #M$sdcard#M$a.jpg.RWEN+ exists, /sdcard/a.jpg is stored as
            // #M$sdcard#M$a(1).jpg.RWEN+.
            String namestr = oldPath.substring(0, oldPath.lastIndexOf("."));
            String exName = oldPath.substring(oldPath.lastIndexOf("."));
            String expath = MEDIA_STASHPATH + "#N$";
            int count = 1;
            while (new File(StorageHelper2.getSafeImagePath() + "/" + expath + "/" + imgNamestr + ".RWEN+").exists()) {
                imgNamestr = (namestr + "(" + count + ")" + exName).replace("/", "#M$");
                count++;
            }
            FileHelper.makeDirectory(StorageHelper2.getSafeImagePath() + "/" + expath);
            // The 300x300 thumbnail and its blurred B1 copy are made from the plain source and
            // written only in encrypted form.
            byte[] thumb = PictureHelper.createThumbnail(m.getPath(), 300, 300);
            byte[] b1 = PictureHelper.blurBytes(context, thumb);
            EncryptionCore.encryptFile(m.getPath(), StorageHelper2.getSafeImagePath() + "/" + expath + "/" + imgNamestr + ".RWEN+", header);
            EncryptionCore.encryptBytes(thumb, StorageHelper2.getSafeImagePath() + "/" + expath + "/" + imgNamestr + ".RWEX+", header);
            EncryptionCore.encryptBytes(b1, StorageHelper2.getSafeImagePath() + "/" + expath + "/" + imgNamestr + ".RWEB1+", header);
        }
        // Without deleteOriginal, the source and its MediaStore row stay in place; with it, both
        // are removed only after every encrypted file has been written.
        if (deleteOriginal) {
            deleteMediaFile(context, m);
        }
        return true;
    }

    /**
     * Same emitter pattern; encryptFile deletes the source itself, so there is no deleteOriginal
     * flag here.
     */
    public static Observable<File1> encryptFileAsync(Context context, File1 f, String STASHPATH_FILE) {
        return Observable.create(e -> {
            try {
                encryptFile(context, f, STASHPATH_FILE);
                e.onNext(f);
            } catch (ProgressException progressException) {
                e.onError(progressException);
            }
            e.onComplete();
        });
    }

    public static Observable<File1> decryptFileAsync(Context context, File1 f) {
        return Observable.create(e -> {
            try {
                decryptFile(context, f);
                e.onNext(f);
            } catch (ProgressException progressException) {
                e.onError(progressException);
            }
            e.onComplete();
        });
    }

    public static boolean decryptFile(Context context, File1 f) throws ProgressException {

        // Documents use .RWEF+ for the upgraded format and .RWEF$ for the legacy one; the device
        // key is used only on the upgraded path.
        String encKey = DeviceUtils.isAuthorized(context) ? DeviceUtils.getEncKey(context) : "";

        boolean isUpgraded = f.getPath().endsWith(".RWEF+");
        File file = new File(f.getPath());
        // Decodes the stored name as for media: #M$sdcard#M$Docs#M$r.pdf.RWEF+ restores to r.pdf
        // in /sdcard/Docs.
        String fileName = FileHelper.getFileName(file.getName().replace("#M$", "/")).replace(isUpgraded ? ".RWEF+" : ".RWEF$", "");
        String originalParent = new File(file.getName().replace("#M$", "/")).getParent();
        // An existing file at the original path stops the restore; otherwise the encrypted size
        // plus 10 MiB must be free.
        if (new File(originalParent + "/" + fileName).exists()) {
            ErrorCause errorCause = new ErrorCause("失败");
            errorCause.setDetail("文件(" + fileName + ")无法还原，原路径已存在一个文件与它同名");
            throw new ProgressException(errorCause);
        }
        if (file.length() + 10485760L > StorageHelper2.getAvailableStorageSize()) {
            ErrorCause errorCause = new ErrorCause("失败");
            errorCause.setDetail("文件(" + fileName + ")无法还原，储存空间不足");
            throw new ProgressException(errorCause);
        }
        if (isUpgraded) {
            EncryptionCore.decryptFile(f.getPath(), originalParent + "/" + fileName, encKey, fileName);
        } else {
            EncryptionCore.decryptLegacy(f.getPath(), originalParent + "/" + fileName);
        }
        // The encrypted copy is removed only after decryption returns.
        FileHelper.deleteFile(f.getPath());
        return true;
    }

    public static void scanMediaFiles(Context context, String[] inputPaths) {
        // Passes the application context, null MIME types and no callback, so the scan reports
        // nothing back.
        MediaScannerConnection.scanFile(context.getApplicationContext(), inputPaths, null, null);
    }

    /**
     * Any failure while reading device details or filling the JSON becomes a ProgressException
     * with the fixed code 00, which stops encryption before any file is written.
     */
    public static JSONObject buildDeviceInfo(Context context) throws ProgressException {
        try {
            JSONObject header = new JSONObject();
            header.put("key", DeviceUtils.isAuthorized(context) ? DeviceUtils.getEncKey(context) : "");
            header.put("user_type", DeviceUtils.getAuthType(context));
            header.put("device_brand", SystemUtil.getSystemBrand());
            header.put("device_model", SystemUtil.getSystemModel());
            header.put("android_version", SystemUtil.getSystemVersion());
            // Epoch milliseconds at header creation, so each call yields a new header.
            header.put("timestamp", System.currentTimeMillis());
            header.put("external_storage_directory", StorageHelper2.getExternalRootPath());
            return header;
        } catch (Exception e) {
            ErrorCause errorCause = new ErrorCause("失败");
            errorCause.setDetail("处理时出现了严重的错误(错误代码" + "00" + ")");
            throw new ProgressException(errorCause);
        }
    }

    /**
     * 移动文件
     * @param f 文件对象
     * @param STASHPATH_FILE 移动的路径
     * @return 移动是否成功
     * @throws ProgressException
     */
    public static boolean moveFile(Context context, File1 f, String STASHPATH_FILE) throws ProgressException {
        // A single file moved to the safe-file root goes into its default#N$ subfolder;
        // directories, and any other target, use STASHPATH_FILE as given.
        String nowfilePath = !f.getFile().isDirectory() && STASHPATH_FILE.equals(StorageHelper2.getSafeFilePath()) ? STASHPATH_FILE + "/" + "default#N$" : STASHPATH_FILE;
        try {
            FileHelper.moveFileOrDirectory(f.getPath(), nowfilePath);
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException is logged and rethrown as a ProgressException carrying its text.
            throw new ProgressException(e.toString());
        }
        return true;
    }

    /**
     * 加密文件<br>
     * <b>耗时操作，请在子线程调用</b>
     *
     * @param context     加密文件的上下文
     * @param f           欲加密的文件对象
     * @param STASHPATH_FILE 加密到的路径
     * @return 是否完成
     * @throws ProgressException 与Progress关联的异常
     */
    public static boolean encryptFile(Context context, File1 f, String STASHPATH_FILE) throws ProgressException {
        JSONObject header = buildDeviceInfo(context);
        String oldFilePath = f.getPath();
        // The stored name is the whole source path with each / turned into #M$ plus .RWEF+, placed
        // directly in STASHPATH_FILE: /sdcard/r.pdf becomes #M$sdcard#M$r.pdf.RWEF+.
        String nowfilePath = STASHPATH_FILE + "/" + oldFilePath.replace("/", "#M$") + ".RWEF+";

        // A name clash is refused, and the source size plus 52428800 bytes (50 MiB) must be free.
        if (new File(nowfilePath).exists()) {
            ErrorCause errorCause = new ErrorCause("失败");
            errorCause.setDetail("文件(" + oldFilePath + ")无法加密，已存在一个加密文件与它同名");
            throw new ProgressException(errorCause);
        }
        /*
         *占用空间为至少50mb
         */
        if (new File(oldFilePath).length() + 52428800L > StorageHelper2.getAvailableStorageSize()) {
            ErrorCause errorCause = new ErrorCause("失败");
            errorCause.setDetail("文件(" + oldFilePath + ")无法加密，储存空间不足");
            throw new ProgressException(errorCause);
        }
        /*
         *实际操作
         */
        FileHelper.makeDirectory(STASHPATH_FILE);
        EncryptionCore.encryptFile(oldFilePath, nowfilePath, header);
        // The plain source is deleted every time encryption returns, with no flag to keep it.
        FileHelper.deleteFile(oldFilePath);
        return true;
    }
}
