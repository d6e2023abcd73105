package com.belvoria.rwenie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the general dialog layout. The dialog looks its views up by id, so none are kept
 * here.
 */
public abstract class DialogRwenBinding extends ViewDataBinding {

    public DialogRwenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
