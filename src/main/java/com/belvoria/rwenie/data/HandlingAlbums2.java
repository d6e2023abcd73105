/*
 * Builds one path per storage root by appending an Android folder to it; the list follows the
 * order of getStorageRoots and is empty when there are no roots.
 */
package com.belvoria.rwenie.data;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

public class HandlingAlbums2 {
    public static ArrayList<String> getAndroidFolderPaths(Context c) {
        ArrayList<String> paths = new ArrayList<>();
        for (File root : StorageHelper.getStorageRoots(c)) {
            paths.add(new File(root.getPath() , "Android").getPath());
        }
        return paths;
    }
}
