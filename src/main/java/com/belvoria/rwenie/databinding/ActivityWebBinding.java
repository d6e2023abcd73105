package com.belvoria.rwenie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the web page screen. The screen looks its views up by id, so none are kept here.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {

    public ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
