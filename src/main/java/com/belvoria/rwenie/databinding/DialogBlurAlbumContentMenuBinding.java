package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the blurred popup: a full-screen root holding the content box the popup places.
 */
public abstract class DialogBlurAlbumContentMenuBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout popupContent;

    public DialogBlurAlbumContentMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout popupContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.popupContent = popupContent;
    }
}
