package com.belvoria.rwenie.data.bean;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.belvoria.rwenie.data.AlbumSettings;
import com.belvoria.rwenie.data.filter.FilterMode;

import java.io.File;

/**
 * A folder of media: a MediaStore bucket (id = its parent id), a folder listed from disk (id -1),
 * the "all media" album (id 8000), or a vault album ("#N$" folder) built by CPHelper.createAlbum.
 */
public class Album implements Parcelable {

    /**
     * For the grouped album query: one row per parent folder. With max() in the projection SQLite
     * takes the bare _data column from the newest row, which becomes the cover.
     */
    public static final String[] projection = {
            MediaStore.Files.FileColumns.PARENT,
            "bucket_display_name",
            "count(*)",
            MediaStore.Files.FileColumns.DATA,
            "max(" + MediaStore.Files.FileColumns.DATE_MODIFIED + ")"
    };

    public long id = -1;
    public String name;
    public String path;
    public int count;
    public Media cover;
    public AlbumSettings settings;
    public boolean video;
    public boolean encrypted;
    public boolean allAlbum;
    public boolean selected;
    public boolean favorite;

    public Album(String path, String name) {
        this.path = path;
        this.name = name;
    }

    /**
     * Reads a row of the columns in getProjection(), in that order.
     */
    public Album(Cursor cursor) {
        this.id = cursor.getLong(0);
        this.name = cursor.getString(1);
        this.count = cursor.getInt(2);
        String coverPath = cursor.getString(3);
        this.path = new File(coverPath).getParent();
        this.cover = new Media(coverPath);
    }

    public static String[] getProjection() {
        return projection;
    }

    public Album withSettings(AlbumSettings settings) {
        this.settings = settings;
        return this;
    }

    public void setSettings(AlbumSettings settings) {
        this.settings = settings;
    }

    public FilterMode getFilterMode() {
        return settings.filterMode;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Media getCover() {
        return cover;
    }

    public void setCover(Media cover) {
        this.cover = cover;
    }

    /**
     * Modification time of the cover (the newest item), or of the folder when there is no cover.
     */
    public Long getLastUpdated() {
        return cover != null ? cover.getDateModified() : new File(path).lastModified();
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void setAllAlbum(boolean allAlbum) {
        this.allAlbum = allAlbum;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeInt(this.count);
        dest.writeParcelable(this.cover, flags);
        dest.writeParcelable(this.settings, flags);
        dest.writeByte(this.video ? (byte) 1 : (byte) 0);
        dest.writeByte(this.encrypted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allAlbum ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
    }

    public Album(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.path = in.readString();
        this.count = in.readInt();
        this.cover = in.readParcelable(Media.class.getClassLoader());
        this.settings = in.readParcelable(AlbumSettings.class.getClassLoader());
        this.video = in.readByte() != 0;
        this.encrypted = in.readByte() != 0;
        this.allAlbum = in.readByte() != 0;
        this.selected = in.readByte() != 0;
        this.favorite = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Album> CREATOR = new Parcelable.Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
