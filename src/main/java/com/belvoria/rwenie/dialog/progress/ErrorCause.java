package com.belvoria.rwenie.dialog.progress;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One failure of a progress job: a short name such as "失败" and a detail that says which file
 * failed and why. The error dialog lists them as "name:detail".
 */
public class ErrorCause implements Parcelable {

    public String name;
    public String detail;

    public ErrorCause(String name) {
        this.name = name;
    }

    /**
     * A ProgressException keeps its own cause. Any other throwable is named by its class, with its
     * message as the detail.
     */
    public static ErrorCause from(Throwable throwable) {
        if (throwable instanceof ProgressException) {
            return ((ProgressException) throwable).getErrorCause();
        }
        ErrorCause errorCause = new ErrorCause(throwable.getClass().getSimpleName());
        errorCause.setDetail(throwable.getMessage());
        return errorCause;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @Override
    public String toString() {
        return name + ":" + detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.detail);
    }

    public ErrorCause(Parcel in) {
        this.name = in.readString();
        this.detail = in.readString();
    }

    public static final Parcelable.Creator<ErrorCause> CREATOR = new Parcelable.Creator<ErrorCause>() {
        @Override
        public ErrorCause createFromParcel(Parcel source) {
            return new ErrorCause(source);
        }

        @Override
        public ErrorCause[] newArray(int size) {
            return new ErrorCause[size];
        }
    };
}
