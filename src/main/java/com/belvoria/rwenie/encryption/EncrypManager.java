/*
 * Counts encrypted items under the safe image, video and file roots, and can wipe those roots.
 * countAllEncrypted adds the three counters. Photos and videos are counted only with storage
 * permission, documents are counted without that check, and clearing checks no permission.
 */
package com.belvoria.rwenie.encryption;

import com.belvoria.rwenie.App;
import com.belvoria.rwenie.utils.FileHelper;
import com.belvoria.rwenie.utils.PermissionUtils;
import com.belvoria.rwenie.utils.StorageHelper2;

import java.io.File;
import java.util.List;

/**
 * 提供对待加密/已加密项目的管理和查询
 */
public class EncrypManager {

    /**
     * 计算指定目录下的已加密项目数
     *
     * @param directory 文件、文件夹路径
     * @return 指定目录下已加密文件数量（递归统计子文件夹）
     */
    public static int countEncryptedFilesIn(String directory) {

        // listFiles returns null for a missing path or a non-directory, which counts as 0.
        File[] filelist = new File(directory).listFiles();
        int num = 0;
        if (filelist == null) {
            return num;
        }
        for (File file : filelist) {
            // Only entries whose names end in #N$, .RWEF$ or .RWEF+ count: such files add one each
            // and such directories are searched recursively, while all other entries are skipped.
            // For example, default#N$ holding a.RWEF+ and b.RWEF$ gives 2.
            if (file.getName().endsWith("#N$") || file.getName().endsWith(".RWEF$") || file.getName().endsWith(".RWEF+")) {
                if (file.isFile()) {
                    num++;
                } else {
                    num += countEncryptedFilesIn(file.getPath());
                }
            }
        }
        return num;
    }

    /**
     * 计算已加密文件个数
     *
     * @return 已加密文件个数
     */
    public static int countEncryptedDocuments() {
        return countEncryptedFilesIn(StorageHelper2.getSafeFilePath());
    }

    /**
     * 计算已加密图片个数
     *
     * @return 已加密图片个数
     */
    public static int countEncryptedPhotos() {
        int number = 0;
        if (!PermissionUtils.hasStoragePermissions(App.getInstance())) {
            //权限不足
            return 0;
        }

        String root = StorageHelper2.getSafeImagePath();
        List<String> filelist = FileHelper.listSubDirectories(root);
        for (String path : filelist) {
            // Only #N$ stash folders are counted, and legacy and upgraded main files are added
            // together.
            if (path.endsWith("#N$")) {
                List<File> filesFree = FileHelper.listFilesSortedByTime(path, ".RWEN$");
                List<File> filesVIP = FileHelper.listFilesSortedByTime(path, ".RWEN+");
                number += filesFree.size();
                number += filesVIP.size();
            }
        }
        return number;
    }

    /**
     * 计算已加密视频个数
     *
     * @return 已加密视频个数
     */
    public static int countEncryptedVideos() {
        int number = 0;
        if (!PermissionUtils.hasStoragePermissions(App.getInstance())) {
            //权限不足
            return 0;
        }

        String root = StorageHelper2.getSafeVideoPath();
        List<String> filelist = FileHelper.listSubDirectories(root);
        for (String path : filelist) {
            // Same counting as for photos, with the two video suffixes.
            if (path.endsWith("#N$")) {
                List<File> filesFree = FileHelper.listFilesSortedByTime(path, ".RWEV$");
                List<File> filesVIP = FileHelper.listFilesSortedByTime(path, ".RWEV+");
                number += filesFree.size();
                number += filesVIP.size();
            }
        }
        return number;
    }

    /**
     * 计算已加密项目总个数（包括图片、视频、文件）
     *
     * @return 已加密项目总个数
     */
    public static int countAllEncrypted() {
        return countEncryptedPhotos() + countEncryptedVideos() + countEncryptedDocuments();
    }

    /**
     * 根据参数清除储存的加密文件（图片、视频、文件）这三项，方法不会判断权限是否足够
     *
     * @param deletePhoto 是否删除已加密图片
     * @param deleteVideo 是否删除已加密视频
     * @param deleteFile  是否删除已加密文件
     */
    public static void clearEncryptedStorage(boolean deletePhoto, boolean deleteVideo, boolean deleteFile) {
        // Each flag removes its whole root independently; any combination of flags, including
        // none, is allowed.
        if (deletePhoto) {
            FileHelper.deleteDirectory(StorageHelper2.getSafeImagePath());
        }
        if (deleteVideo) {
            FileHelper.deleteDirectory(StorageHelper2.getSafeVideoPath());
        }
        if (deleteFile) {
            FileHelper.deleteDirectory(StorageHelper2.getSafeFilePath());
        }
    }
}
