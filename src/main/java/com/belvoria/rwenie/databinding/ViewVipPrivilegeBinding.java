package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the privilege table: one row per privilege and one column per tier (free, quarter,
 * year, lifetime). Counts are texts; yes/no cells are images shown selected when the tier has it.
 */
public abstract class ViewVipPrivilegeBinding extends ViewDataBinding {

    @NonNull
    public final TextView pictureEncCountFree;

    @NonNull
    public final TextView pictureEncCountQuarter;

    @NonNull
    public final TextView pictureEncCountYear;

    @NonNull
    public final TextView pictureEncCountLifetime;

    @NonNull
    public final ImageView pictureEncBatchFree;

    @NonNull
    public final ImageView pictureEncBatchQuarter;

    @NonNull
    public final ImageView pictureEncBatchYear;

    @NonNull
    public final ImageView pictureEncBatchLifetime;

    @NonNull
    public final TextView videoEncCountFree;

    @NonNull
    public final TextView videoEncCountQuarter;

    @NonNull
    public final TextView videoEncCountYear;

    @NonNull
    public final TextView videoEncCountLifetime;

    @NonNull
    public final TextView fileEncCountFree;

    @NonNull
    public final TextView fileEncCountQuarter;

    @NonNull
    public final TextView fileEncCountYear;

    @NonNull
    public final TextView fileEncCountLifetime;

    @NonNull
    public final LinearLayout hiddenFirstRow;

    @NonNull
    public final ImageView camouflageFree;

    @NonNull
    public final ImageView camouflageQuarter;

    @NonNull
    public final ImageView camouflageYear;

    @NonNull
    public final ImageView camouflageLifetime;

    @NonNull
    public final LinearLayout hiddenSecondRow;

    @NonNull
    public final ImageView intrusionProtectionFree;

    @NonNull
    public final ImageView intrusionProtectionQuarter;

    @NonNull
    public final ImageView intrusionProtectionYear;

    @NonNull
    public final ImageView intrusionProtectionLifetime;

    @NonNull
    public final ImageView encProFree;

    @NonNull
    public final ImageView encProQuarter;

    @NonNull
    public final ImageView encProYear;

    @NonNull
    public final ImageView encProLifetime;

    public ViewVipPrivilegeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView pictureEncCountFree, TextView pictureEncCountQuarter, TextView pictureEncCountYear, TextView pictureEncCountLifetime, ImageView pictureEncBatchFree, ImageView pictureEncBatchQuarter, ImageView pictureEncBatchYear, ImageView pictureEncBatchLifetime, TextView videoEncCountFree, TextView videoEncCountQuarter, TextView videoEncCountYear, TextView videoEncCountLifetime, TextView fileEncCountFree, TextView fileEncCountQuarter, TextView fileEncCountYear, TextView fileEncCountLifetime, LinearLayout hiddenFirstRow, ImageView camouflageFree, ImageView camouflageQuarter, ImageView camouflageYear, ImageView camouflageLifetime, LinearLayout hiddenSecondRow, ImageView intrusionProtectionFree, ImageView intrusionProtectionQuarter, ImageView intrusionProtectionYear, ImageView intrusionProtectionLifetime, ImageView encProFree, ImageView encProQuarter, ImageView encProYear, ImageView encProLifetime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pictureEncCountFree = pictureEncCountFree;
        this.pictureEncCountQuarter = pictureEncCountQuarter;
        this.pictureEncCountYear = pictureEncCountYear;
        this.pictureEncCountLifetime = pictureEncCountLifetime;
        this.pictureEncBatchFree = pictureEncBatchFree;
        this.pictureEncBatchQuarter = pictureEncBatchQuarter;
        this.pictureEncBatchYear = pictureEncBatchYear;
        this.pictureEncBatchLifetime = pictureEncBatchLifetime;
        this.videoEncCountFree = videoEncCountFree;
        this.videoEncCountQuarter = videoEncCountQuarter;
        this.videoEncCountYear = videoEncCountYear;
        this.videoEncCountLifetime = videoEncCountLifetime;
        this.fileEncCountFree = fileEncCountFree;
        this.fileEncCountQuarter = fileEncCountQuarter;
        this.fileEncCountYear = fileEncCountYear;
        this.fileEncCountLifetime = fileEncCountLifetime;
        this.hiddenFirstRow = hiddenFirstRow;
        this.camouflageFree = camouflageFree;
        this.camouflageQuarter = camouflageQuarter;
        this.camouflageYear = camouflageYear;
        this.camouflageLifetime = camouflageLifetime;
        this.hiddenSecondRow = hiddenSecondRow;
        this.intrusionProtectionFree = intrusionProtectionFree;
        this.intrusionProtectionQuarter = intrusionProtectionQuarter;
        this.intrusionProtectionYear = intrusionProtectionYear;
        this.intrusionProtectionLifetime = intrusionProtectionLifetime;
        this.encProFree = encProFree;
        this.encProQuarter = encProQuarter;
        this.encProYear = encProYear;
        this.encProLifetime = encProLifetime;
    }
}
