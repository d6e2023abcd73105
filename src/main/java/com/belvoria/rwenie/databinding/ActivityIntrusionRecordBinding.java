package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the intrusion record list: the included header, the record count, the clear
 * button and the list.
 */
public abstract class ActivityIntrusionRecordBinding extends ViewDataBinding {

    @NonNull
    public final ViewHeaderBinding headerBinding;

    @NonNull
    public final TextView allCount;

    @NonNull
    public final TextView clearButton;

    @NonNull
    public final RecyclerView recyclerView;

    public ActivityIntrusionRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewHeaderBinding headerBinding, TextView allCount, TextView clearButton, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = headerBinding;
        setContainedBinding(this.headerBinding);
        this.allCount = allCount;
        this.clearButton = clearButton;
        this.recyclerView = recyclerView;
    }
}
