package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the player screen. The root itself is the container the player view is added to.
 */
public abstract class ActivityPlayerBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout playerViewContainer;

    public ActivityPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout playerViewContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerViewContainer = playerViewContainer;
    }
}
