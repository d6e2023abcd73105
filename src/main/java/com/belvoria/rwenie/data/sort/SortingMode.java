package com.belvoria.rwenie.data.sort;

import android.provider.MediaStore;

/**
 * Sort keys. The code is what Prefs and AlbumSettings store; the columns are the MediaStore
 * ORDER BY terms for a media query and for the grouped album query.
 */
public enum SortingMode {

    NAME(0, MediaStore.Files.FileColumns.DISPLAY_NAME, "bucket_display_name"),
    DATE(1, MediaStore.Files.FileColumns.DATE_MODIFIED, "max(" + MediaStore.Files.FileColumns.DATE_MODIFIED + ")"),
    SIZE(2, MediaStore.Files.FileColumns.SIZE, "count(*)"),
    TYPE(3, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.MIME_TYPE),
    NUMERIC(4, MediaStore.Files.FileColumns.DISPLAY_NAME, "bucket_display_name");

    public int code;
    public String mediaColumn;
    public String albumsColumn;

    SortingMode(int code, String mediaColumn, String albumsColumn) {
        this.code = code;
        this.mediaColumn = mediaColumn;
        this.albumsColumn = albumsColumn;
    }

    public int getCode() {
        return code;
    }

    public String getMediaColumn() {
        return mediaColumn;
    }

    public String getAlbumsColumn() {
        return albumsColumn;
    }

    /**
     * Any code not listed maps to DATE, so unknown or stale stored values still resolve.
     */
    public static SortingMode fromCode(int code) {
        switch (code) {
            case 0:
                return NAME;
            case 2:
                return SIZE;
            case 3:
                return TYPE;
            case 4:
                return NUMERIC;
            default:
                return DATE;
        }
    }
}
