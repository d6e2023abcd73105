/*
 * Builds the external-storage paths the app uses, creating their directories on each call. These
 * are vault folders for images, videos and other files under a root folder, two data directories
 * holding the password and question files, and an intruder-picture folder under the app's own
 * external files directory. The storage root is resolved once storage permission is granted and
 * media is mounted, then cached in externalRootPath. Each path getter returns null when the root
 * or folder can't be had, and ProtectHelper treats null as that copy being unavailable. The class
 * also reports free space on external storage.
 */
package com.belvoria.rwenie.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.belvoria.rwenie.App;

import java.io.File;

public class StorageHelper2 {
    /**
     * Returns free bytes, e.g. 1000 available blocks of 4096 bytes give 4,096,000, or -1 when
     * storage isn't mounted.
     */
    public static long getAvailableStorageSize() {
        // 判断手机内存是否可用
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            // 获取内存大小
            File pathFile = Environment.getExternalStorageDirectory();
            StatFs statfs = new StatFs(pathFile.getPath());
            // 获取单个数据块的大小
            long blockSize = statfs.getBlockSizeLong();
            // 数据块的总数
            long blockCount = statfs.getBlockCountLong();
            // 空闲的数据块的数量
            long availableBlocks = statfs.getAvailableBlocksLong();
            String totalInfo = "block大小:" + blockSize + ",block数目:" + blockCount +
                    ",总大小:" + blockCount * blockSize / 1024 + "KB";
            String freeInfo = "可用的block数目：:" + availableBlocks + ",剩余空间:"
                    + availableBlocks * blockSize / 1024 + "KB";
            return availableBlocks * blockSize;
        }
        return -1;
    }
    /**
     * Null until getExternalRootPath succeeds; the other getters read it directly right after that
     * call.
     */
    public static String externalRootPath;  //外部存储根路径
    public static String rootDirName = "rwen"; //根文件夹名称
    public static String imageDirName = "SafeImage"; //隐藏图片文件夹名称
    public static String videoDirName = "SafeVideo"; //隐藏视频文件夹名称
    public static String fileDirName = "SafeFile"; //隐藏其它文件文件夹名称
    public static String primaryDataPath = "/systeml/data";
    public static String secondaryDataPath = "/grdu/strt";
    public static String primaryFileName = "sert";
    public static String secondaryFileName = "qert.txt";
    public static String intruderPictureDirName = "intruderPicture";
    public static String getExternalRootPath() {
        // Caches only a success: while permission is missing or media is unmounted it stays null,
        // and the check repeats on the next call.
        if (externalRootPath == null && PermissionUtils.hasStoragePermissions(App.getInstance())
                && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            externalRootPath = Environment.getExternalStorageDirectory().toString();

            String rootInfo = "得到的根目录路径:" + externalRootPath;
        }
        return externalRootPath;
    }

    public static String getSafeFilePath() {
        String rootPath = getExternalRootPath();
        if (rootPath == null) {
            return null;
        }
        // Subfolders are made before the base folder is checked, so a successful call also leaves
        // the default and temporary folders in place.
        FileHelper.makeDirectory(externalRootPath + "/" + rootDirName +
                "/" + fileDirName + "/default#N$");
        FileHelper.makeDirectory(externalRootPath + "/" + rootDirName +
                "/" + fileDirName + "/temporary");
        File file = new File(externalRootPath + "/" + rootDirName +
                "/" + fileDirName);
        if (file.exists()) {
            return externalRootPath + "/" + rootDirName + "/" + fileDirName;
        }
        return null;
    }

    public static String getSafeImagePath() {
        String rootPath = getExternalRootPath();
        if (rootPath == null) {
            return null;
        }
        FileHelper.makeDirectory(externalRootPath + "/" + rootDirName +
                "/" + imageDirName + "/默认相册#N$");
        File file = new File(externalRootPath + "/" + rootDirName +
                "/" + imageDirName);
        if (file.exists()) {
            return externalRootPath + "/" + rootDirName + "/" + imageDirName;
        }
        return null;
    }

    public static String getSafeVideoPath() {
        String rootPath = getExternalRootPath();
        if (rootPath == null) {
            return null;
        }
        FileHelper.makeDirectory(externalRootPath + "/" + rootDirName +
                "/" + videoDirName + "/默认视频库#N$");
        FileHelper.makeDirectory(externalRootPath + "/" + rootDirName +
                "/" + videoDirName + "/temporary");
        File file = new File(externalRootPath + "/" + rootDirName +
                "/" + videoDirName);
        if (file.exists()) {
            return externalRootPath + "/" + rootDirName + "/" + videoDirName;
        }
        return null;
    }

    /**
     * mode 0 selects the primary directory and any other value the secondary, e.g. root
     * /storage/emulated/0 with mode 1 gives /storage/emulated/0/grdu/strt/qert.txt. The password
     * file shares these directories under another name.
     */
    public static String getQuestionFilePath(int mode) {
        String name;
        if (mode == 0) {
            name = primaryDataPath;
        } else {
            name = secondaryDataPath;
        }
        if (getExternalRootPath() != null) {
            // Returns null when makeDirectory returns false, so a directory that can't be made
            // hides that copy from ProtectHelper.
            if (FileHelper.makeDirectory(StorageHelper2.externalRootPath + name)) {
                return externalRootPath + name + "/" + secondaryFileName;
            }
        }
        return null;
    }

    public static String getPasswordFilePath(int mode) {
        String name;
        if (mode == 0) {
            name = primaryDataPath;
        } else {
            name = secondaryDataPath;
        }
        if (getExternalRootPath() != null) {
            if (FileHelper.makeDirectory(StorageHelper2.externalRootPath + name)) {
                return externalRootPath + name + "/" + primaryFileName;
            }
        }
        return null;
    }

    public static String getIntruderPictureDir(Context context) {
        // Uses the app-specific external directory rather than externalRootPath, so it doesn't
        // depend on the storage permission check.
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir == null) {
            // 可能不存在SD卡
            return null;
        }
        String internalRootPath = externalFilesDir.getPath();
        if (internalRootPath == null || internalRootPath.equals("")) {
            // 可能不存在SD卡
            return null;
        }
        String path = internalRootPath + "/" + intruderPictureDirName;
        FileHelper.makeDirectory(path);

        File file = new File(path);
        if (file.exists()) {
            return path;
        }
        return null;
    }
}
