/*
 * Abstract binding for a light header that exposes a back ImageView, a right-hand ImageView and a
 * title TextView as final fields.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewHeaderLightBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvTitle;

    public ViewHeaderLightBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, ImageView rightIcon, TextView title)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.rightIcon = rightIcon;
        this.title = title;
        // tvTitle is the same TextView object as title, so both names see the same text and state.
        this.tvTitle = title;
    }
}
