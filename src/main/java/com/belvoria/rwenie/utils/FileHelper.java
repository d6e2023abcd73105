package com.belvoria.rwenie.utils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文件操作：读写、复制、移动、重命名、删除与列举。Paths are absolute path strings.
 */
public class FileHelper {

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Creates the directory and any missing parents. True when the directory exists afterwards.
     */
    public static boolean makeDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * The last part of path, e.g. "/a/b/c.jpg" gives "c.jpg".
     */
    public static String getFileName(String path) {
        return StringUtils.getFileName(path);
    }

    public static boolean renameFile(String oldPath, String newPath) {
        return new File(oldPath).renameTo(new File(newPath));
    }

    /**
     * Deletes one regular file. A null path, a missing file or a directory gives false.
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * Deletes a directory with everything in it. A null path or a path that is not a directory
     * gives false.
     */
    public static boolean deleteDirectory(String path) {
        return path != null && new File(path).isDirectory() && deleteFileOrDirectory(path);
    }

    /**
     * Deletes a file, or a directory with everything in it. True when path is gone afterwards.
     */
    public static boolean deleteFileOrDirectory(String path) {
        return path != null && deleteRecursively(new File(path));
    }

    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete() || !file.exists();
    }

    /**
     * Copies one file over dstPath. Returns false, leaving what was written, if either path is
     * null or the copy fails.
     */
    public static boolean copyFile(String srcPath, String dstPath) {
        if (srcPath == null || dstPath == null) {
            return false;
        }
        try {
            copyStream(new File(srcPath), new File(dstPath));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Moves a file or a directory into the directory dstDir, keeping its name, e.g. "/a/b.txt"
     * into "/c" gives "/c/b.txt". Where a rename is not possible (another volume), it copies and
     * then deletes the source.
     *
     * @throws IOException when an entry of that name already exists in dstDir or the copy fails
     */
    public static void moveFileOrDirectory(String srcPath, String dstDir) throws IOException {
        File src = new File(srcPath);
        File target = new File(dstDir, src.getName());
        if (target.exists()) {
            throw new IOException("目标位置已存在同名文件：" + target.getPath());
        }
        if (!makeDirectory(dstDir)) {
            throw new IOException("无法创建文件夹：" + dstDir);
        }
        if (src.renameTo(target)) {
            return;
        }
        copyRecursively(src, target);
        deleteRecursively(src);
    }

    private static void copyRecursively(File src, File dst) throws IOException {
        if (src.isDirectory()) {
            if (!dst.isDirectory() && !dst.mkdirs()) {
                throw new IOException("无法创建文件夹：" + dst.getPath());
            }
            File[] children = src.listFiles();
            if (children == null) {
                throw new IOException("无法读取文件夹：" + src.getPath());
            }
            for (File child : children) {
                copyRecursively(child, new File(dst, child.getName()));
            }
        } else {
            copyStream(src, dst);
        }
    }

    private static void copyStream(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * The whole content of a file.
     *
     * @throws IllegalStateException when the file cannot be read
     */
    public static byte[] readBytes(String path) {
        File file = new File(path);
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] data = new byte[(int) file.length()];
            in.readFully(data);
            return data;
        } catch (IOException e) {
            throw new IllegalStateException("无法读取文件：" + path, e);
        }
    }

    /**
     * Writes data to the file fileName in the directory parent, replacing any earlier content.
     *
     * @throws IllegalStateException when the file cannot be written
     */
    public static void saveBytes(byte[] data, String parent, String fileName) {
        saveBytesToPath(data, new File(parent, fileName).getPath());
    }

    /**
     * Writes data to path, replacing any earlier content.
     *
     * @throws IllegalStateException when the file cannot be written
     */
    public static void saveBytesToPath(byte[] data, String path) {
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(data);
        } catch (IOException e) {
            throw new IllegalStateException("无法写入文件：" + path, e);
        }
    }

    /**
     * The lines of a UTF-8 text file. A null path, a missing file or a read error gives an empty
     * list.
     */
    public static List<String> readLines(String path) {
        List<String> lines = new ArrayList<>();
        if (path == null || !new File(path).isFile()) {
            return lines;
        }
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
            return lines;
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Writes content as UTF-8 to path, replacing any earlier content. False when it fails.
     */
    public static boolean writeTextFile(String path, String content) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The subdirectories directly inside dir. A null or missing dir gives an empty list.
     */
    public static List<File> listDirectories(String dir) {
        List<File> directories = new ArrayList<>();
        for (File file : listEntries(dir)) {
            if (file.isDirectory()) {
                directories.add(file);
            }
        }
        return directories;
    }

    /**
     * The paths of the subdirectories directly inside root.
     */
    public static List<String> listSubDirectories(String root) {
        List<String> paths = new ArrayList<>();
        for (File directory : listDirectories(root)) {
            paths.add(directory.getPath());
        }
        return paths;
    }

    /**
     * The regular files directly inside dir whose name ends with suffix, e.g. ".RWEN$".
     */
    public static List<File> listFilesWithSuffix(String dir, String suffix) {
        List<File> files = new ArrayList<>();
        for (File file : listEntries(dir)) {
            if (file.isFile() && file.getName().endsWith(suffix)) {
                files.add(file);
            }
        }
        return files;
    }

    /**
     * Like {@link #listFilesWithSuffix(String, String)}, newest modified first.
     */
    public static List<File> listFilesSortedByTime(String dir, String suffix) {
        List<File> files = listFilesWithSuffix(dir, suffix);
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return files;
    }

    /**
     * The paths of the regular files inside dir; with recursive, also those in every
     * subdirectory below it.
     */
    public static List<String> listAllFilePaths(String dir, boolean recursive) {
        List<String> paths = new ArrayList<>();
        for (File file : listEntries(dir)) {
            if (file.isFile()) {
                paths.add(file.getPath());
            } else if (recursive && file.isDirectory()) {
                paths.addAll(listAllFilePaths(file.getPath(), true));
            }
        }
        return paths;
    }

    private static File[] listEntries(String dir) {
        File[] entries = dir == null ? null : new File(dir).listFiles();
        return entries == null ? new File[0] : entries;
    }
}
