/*
 * Abstract binding that exposes two ImageViews of a layout as final fields, filled once by the
 * constructor from views the implementation has already located.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewFragmentTitleContentSafeVideoBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView ivGroupingMode;

    @NonNull
    public final ImageView ivLayout;

    /**
     * Both views arrive already found; the implementation passes them from slots 1 and 2 of its
     * bindings array.
     */
    public ViewFragmentTitleContentSafeVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivGroupingMode, ImageView ivLayout)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGroupingMode = ivGroupingMode;
        this.ivLayout = ivLayout;
    }
}
