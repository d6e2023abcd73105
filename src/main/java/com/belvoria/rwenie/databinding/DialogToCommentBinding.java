package com.belvoria.rwenie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the rating prompt. The dialog looks its buttons up by id, so none are kept here.
 */
public abstract class DialogToCommentBinding extends ViewDataBinding {

    public DialogToCommentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
