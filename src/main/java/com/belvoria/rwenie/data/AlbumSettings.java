/*
 * Per-album sort and filter settings that move between Android components as a Parcel or through
 * Java serialization. sortingMode and sortingOrder are stored as integer codes and turned into
 * enums on demand through fromCode, and hidden arrives as an int where only 1 means true.
 * writeToParcel and the Parcel constructor must handle the same five fields in the same order.
 */
package com.belvoria.rwenie.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvoria.rwenie.data.filter.FilterMode;
import com.belvoria.rwenie.data.sort.SortingMode;
import com.belvoria.rwenie.data.sort.SortingOrder;

import java.io.Serializable;

public class AlbumSettings implements Serializable, Parcelable {

    public String path;
    public int sortingMode;
    public int sortingOrder;
    public boolean hidden;
    /**
     * Starts as ALL for the int-based constructor, and only the Parcel constructor can set it to
     * null.
     */
    public FilterMode filterMode = FilterMode.ALL;

    public AlbumSettings(String path, int sortingMode, int sortingOrder, int hidden) {
        this.path = path;
        this.sortingMode = sortingMode;
        this.sortingOrder = sortingOrder;
        // Any value other than 1, such as 0, 2 or -1, gives false.
        this.hidden = hidden == 1;
    }

    public static AlbumSettings createDefault() {
        // The default has a null path, sorts by date in descending order and is not hidden.
        return new AlbumSettings(
                null,
                SortingMode.DATE.getCode(),
                SortingOrder.DESCENDING.getCode(),
                0);
    }

    public SortingMode getSortingMode() {
        return SortingMode.fromCode(sortingMode);
    }

    public SortingOrder getSortingOrder() {
        return SortingOrder.fromCode(sortingOrder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeInt(this.sortingMode);
        dest.writeInt(this.sortingOrder);
        dest.writeByte(hidden ? (byte) 1 : (byte) 0);
        // A null filter is written as -1 and any other as its enum ordinal, so reordering the
        // FilterMode constants changes what an already written parcel decodes to.
        dest.writeInt(this.filterMode == null ? -1 : this.filterMode.ordinal());
    }

    public AlbumSettings(Parcel in) {
        this.path = in.readString();
        this.sortingMode = in.readInt();
        this.sortingOrder = in.readInt();
        this.hidden = in.readByte() != 0;
        int tmpFilterMode = in.readInt();
        // -1 restores null, and any other value indexes FilterMode.values(), so it has to come
        // from the same enum order.
        this.filterMode = tmpFilterMode == -1 ? null : FilterMode.values()[tmpFilterMode];
    }

    public static final Parcelable.Creator<AlbumSettings> CREATOR = new Parcelable.Creator<AlbumSettings>() {
        @Override
        public AlbumSettings createFromParcel(Parcel source) {
            return new AlbumSettings(source);
        }

        @Override
        public AlbumSettings[] newArray(int size) {
            return new AlbumSettings[size];
        }
    };
}
