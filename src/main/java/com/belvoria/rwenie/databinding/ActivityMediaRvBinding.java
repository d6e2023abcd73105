package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the chooser screen that hosts a fragment under a title area. Fragments can add
 * their own bar to titleContainer in place of the screen's own title.
 */
public abstract class ActivityMediaRvBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout titleContainer;

    @NonNull
    public final LinearLayout titleContainerForSelf;

    @NonNull
    public final TextView titleText;

    public ActivityMediaRvBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout titleContainer, LinearLayout titleContainerForSelf, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleContainer = titleContainer;
        this.titleContainerForSelf = titleContainerForSelf;
        this.titleText = titleText;
    }
}
