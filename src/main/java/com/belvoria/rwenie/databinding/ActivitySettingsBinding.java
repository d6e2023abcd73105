/*
 * Base type for the settings layout binding, exposing two checkable menu items and the included
 * header binding. The header is registered with setContainedBinding so its rebinds route through
 * this binding.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belvoria.extendui.widget.CheckableMenuItem;

public abstract class ActivitySettingsBinding extends ViewDataBinding {

    @NonNull
    public final CheckableMenuItem cmiRemindOnlyCutvideo;
    @NonNull
    public final CheckableMenuItem cmiThumbnailBlur;
    @NonNull
    public final ViewHeaderBinding viewHeader;

    /**
     * The implementation passes the remind item's slot 5 first and the blur item's slot 4 second,
     * so the parameter order here must stay matched to it.
     */
    public ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckableMenuItem cmiRemindOnlyCutvideo
        , CheckableMenuItem cmiThumbnailBlur
        , ViewHeaderBinding viewHeader
        , com.scwang.smart.refresh.layout.SmartRefreshLayout swipeRefresh
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cmiRemindOnlyCutvideo = cmiRemindOnlyCutvideo;
        this.cmiThumbnailBlur = cmiThumbnailBlur;
        this.viewHeader = viewHeader;
        setContainedBinding(this.viewHeader);
    }
}
