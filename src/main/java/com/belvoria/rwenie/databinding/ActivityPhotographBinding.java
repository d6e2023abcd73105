package com.belvoria.rwenie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the photograph layout, which keeps no views as fields.
 */
public abstract class ActivityPhotographBinding extends ViewDataBinding {

    public ActivityPhotographBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
