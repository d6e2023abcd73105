package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.widget.LockGestureView;
import com.belvoria.rwenie.widget.LockNumberView;

/**
 * Binding for the lock dialog: a title over the gesture and number lock views, of which the
 * dialog shows one.
 */
public abstract class DialogLockBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LockGestureView lockGestureView;

    @NonNull
    public final LockNumberView lockNumberView;

    public DialogLockBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, LockGestureView lockGestureView, LockNumberView lockNumberView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.lockGestureView = lockGestureView;
        this.lockNumberView = lockNumberView;
    }
}
