package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.widget.LockGestureDialogView;
import com.belvoria.rwenie.widget.LockNumberDialogView;

/**
 * Binding for the lock dialog: a title over the gesture and number lock views, of which the
 * dialog shows one.
 */
public abstract class DialogLockBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LockGestureDialogView lockGestureView;

    @NonNull
    public final LockNumberDialogView lockNumberView;

    public DialogLockBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, LockGestureDialogView lockGestureView, LockNumberDialogView lockNumberView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.lockGestureView = lockGestureView;
        this.lockNumberView = lockNumberView;
    }
}
