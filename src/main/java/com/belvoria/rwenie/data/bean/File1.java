package com.belvoria.rwenie.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvoria.rwenie.utils.StorageHelper2;
import com.belvoria.rwenie.utils.Util;

import java.io.File;

/**
 * An entry of a file list: a plain file or folder, a vault folder ("name#N$") or a vault file
 * ("#M$"-encoded original path plus ".RWEF+" or ".RWEF$"). Names shown to the user are the
 * original ones.
 */
public class File1 implements Parcelable {

    public static final int TYPE_OTHER = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_TEXT = 4;

    public File file;
    public boolean selected;
    /**
     * Number of entries of a folder, counted when the entry is made.
     */
    public int childCount;

    public File1(String path) {
        this(new File(path));
    }

    public File1(File file) {
        this.file = file;
        String[] children = file.list();
        this.childCount = children == null ? 0 : children.length;
    }

    /**
     * The root of the vault's file section; null without storage (SafeFileFragment then lists nothing).
     */
    public static File1 getRootFolder() {
        String path = StorageHelper2.getSafeFilePath();
        return path == null ? null : new File1(path);
    }

    /**
     * A small icon for the file type from getType().
     */
    public static int getTypeIcon(int type) {
        switch (type) {
            case TYPE_IMAGE:
                return android.R.drawable.ic_menu_gallery;
            case TYPE_VIDEO:
                return android.R.drawable.ic_media_play;
            case TYPE_AUDIO:
                return android.R.drawable.ic_lock_silent_mode_off;
            case TYPE_TEXT:
                return android.R.drawable.ic_menu_edit;
            default:
                return android.R.drawable.ic_menu_agenda;
        }
    }

    public File getFile() {
        return file;
    }

    public String getPath() {
        return file.getPath();
    }

    /**
     * The original name: "a#N$" shows as "a", "#M$sdcard#M$a.pdf.RWEF+" as "a.pdf".
     */
    public String getName() {
        if (isDirectory()) return file.getName().replace("#N$", "");
        return Media.originalName(file.getPath());
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    public long getSize() {
        return file.length();
    }

    /**
     * e.g. "1.5 MB", as Util.formatFileSize writes it.
     */
    public String getSizeText() {
        return Util.formatFileSize(getSize());
    }

    /**
     * Last modification time in milliseconds.
     */
    public Long getDate() {
        return file.lastModified();
    }

    /**
     * From the original name's extension; never null ("" for a folder).
     */
    public String getMimeType() {
        return isDirectory() ? "" : Media.mimeTypeOf(file.getPath());
    }

    /**
     * One of the TYPE_ constants, from the MIME type.
     */
    public int getType() {
        String mimeType = getMimeType();
        if (mimeType.startsWith("image")) return TYPE_IMAGE;
        if (mimeType.startsWith("video")) return TYPE_VIDEO;
        if (mimeType.startsWith("audio")) return TYPE_AUDIO;
        if (mimeType.startsWith("text")) return TYPE_TEXT;
        return TYPE_OTHER;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Returns true only when the state changed.
     */
    public boolean setSelected(boolean selected) {
        if (this.selected == selected) return false;
        this.selected = selected;
        return true;
    }

    /**
     * Returns the new state.
     */
    public boolean toggleSelected() {
        selected = !selected;
        return selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.file.getPath());
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.childCount);
    }

    public File1(Parcel in) {
        this.file = new File(in.readString());
        this.selected = in.readByte() != 0;
        this.childCount = in.readInt();
    }

    public static final Parcelable.Creator<File1> CREATOR = new Parcelable.Creator<File1>() {
        @Override
        public File1 createFromParcel(Parcel source) {
            return new File1(source);
        }

        @Override
        public File1[] newArray(int size) {
            return new File1[size];
        }
    };
}
