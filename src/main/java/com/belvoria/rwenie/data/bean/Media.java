package com.belvoria.rwenie.data.bean;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ObjectKey;
import com.belvoria.rwenie.data.CursorHandler;
import com.belvoria.rwenie.timeline.data.TimelineItem;
import com.belvoria.rwenie.utils.Util;

import java.io.File;
import java.util.Locale;

/**
 * One image or video: a MediaStore row, a plain file, or an encrypted vault file. A vault file is
 * named after the original absolute path with "#M$" for "/" and a suffix such as ".RWEN+" (image)
 * or ".RWEV$" (video), e.g. "#M$sdcard#M$DCIM#M$a.mp4.RWEV+"; name and type come from that
 * original name.
 */
public class Media implements CursorHandler<Media>, Parcelable, TimelineItem {

    public static final String[] projection = {
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            "duration"
    };

    public String path;
    /**
     * Milliseconds since the epoch.
     */
    public long dateModified;
    public String mimeType;
    public long size;
    /**
     * Milliseconds; 0 when not known (images, and files not read from the media store).
     */
    public long duration;
    public boolean selected;
    public boolean favorite;
    public String errorMessage;

    public Media() {
    }

    public Media(String path) {
        this(new File(path));
    }

    public Media(File file) {
        this.path = file.getPath();
        this.dateModified = file.lastModified();
        this.size = file.length();
        this.mimeType = mimeTypeOf(path);
    }

    /**
     * Reads a row of the columns in getProjection(), in that order.
     */
    public Media(Cursor cursor) {
        this.path = cursor.getString(0);
        // The media store keeps seconds.
        this.dateModified = cursor.getLong(1) * 1000;
        this.mimeType = cursor.getString(2);
        this.size = cursor.getLong(3);
        this.duration = cursor.getLong(4);
        if (mimeType == null) mimeType = mimeTypeOf(path);
    }

    public static String[] getProjection() {
        return projection;
    }

    @Override
    public Media read(Cursor cursor) {
        return new Media(cursor);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public File getFile() {
        return new File(path);
    }

    public Uri getUri() {
        return Uri.fromFile(getFile());
    }

    /**
     * The original file name, e.g. "a.mp4" for "#M$sdcard#M$DCIM#M$a.mp4.RWEV+".
     */
    public String getName() {
        return originalName(path);
    }

    /**
     * Name of the folder holding the file; for a vault album it keeps its "#N$" mark.
     */
    public String getAlbumName() {
        return getFile().getParentFile().getName();
    }

    public long getDateModified() {
        return dateModified;
    }

    public long getSize() {
        return size;
    }

    public String getMimeType() {
        return mimeType;
    }

    /**
     * e.g. "1分30秒" for 90000 ms; empty when the duration is not known.
     */
    public String getDurationText() {
        return Util.formatDuration(duration);
    }

    /**
     * Changes with the path and the modification time, so Glide reloads an edited or moved file.
     */
    public Key getSignature() {
        return new ObjectKey(path + "-" + dateModified);
    }

    public boolean isImage() {
        return mimeType.startsWith("image");
    }

    public boolean isGif() {
        return mimeType.equals("image/gif");
    }

    public boolean isVideo() {
        return mimeType.startsWith("video");
    }

    public boolean isFavorite() {
        return favorite;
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

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Decodes a vault name back to the original one and drops the vault suffix; other names are
     * returned as they are.
     */
    static String originalName(String path) {
        String name = new File(path).getName();
        return new File(name.replace("#M$", "/")).getName().replaceAll("\\.RWE[A-Z0-9]*[$+]$", "");
    }

    /**
     * From the original name's extension. A vault file whose extension is unknown still counts as
     * a video (".RWEV") or an image (".RWEN").
     */
    static String mimeTypeOf(String path) {
        String name = originalName(path);
        int dot = name.lastIndexOf('.');
        String mime = dot < 0 ? null : MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        if (mime != null) return mime;
        if (path.contains(".RWEV")) return "video/*";
        if (path.contains(".RWEN")) return "image/*";
        return "*/*";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeLong(this.dateModified);
        dest.writeString(this.mimeType);
        dest.writeLong(this.size);
        dest.writeLong(this.duration);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
        dest.writeString(this.errorMessage);
    }

    public Media(Parcel in) {
        this.path = in.readString();
        this.dateModified = in.readLong();
        this.mimeType = in.readString();
        this.size = in.readLong();
        this.duration = in.readLong();
        this.selected = in.readByte() != 0;
        this.favorite = in.readByte() != 0;
        this.errorMessage = in.readString();
    }

    public static final Parcelable.Creator<Media> CREATOR = new Parcelable.Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel source) {
            return new Media(source);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    /**
     * A photo or video cell in the timeline (headers are 101, the add cell 103, the bottom stamp 104).
     */
    @Override
    public int getItemType() {
        return 102;
    }
}
