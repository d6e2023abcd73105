/*
 * Abstract binding for a header row that exposes one title TextView and one right-hand ImageView
 * under several field names. Fields filled from the same argument point at the same view object,
 * so a change through one name is seen through all of its aliases.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewHeaderBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final ImageView customServiceIcon;

    @NonNull
    public final ImageView customServiceButton;

    @NonNull
    public final ImageView ivRight;

    public ViewHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, ImageView rightIcon, TextView title)
    {
        super(_bindingComponent, _root, _localFieldCount);
        // rightIcon, customServiceIcon, customServiceButton and ivRight all receive the rightIcon
        // argument, making them four names for one ImageView.
        this.rightIcon = rightIcon;
        // title, tvTitle and headerTitle likewise all hold the one title TextView.
        this.title = title;
        this.tvTitle = title;
        this.headerTitle = title;
        this.customServiceIcon = rightIcon;
        this.customServiceButton = rightIcon;
        this.ivRight = rightIcon;
    }
}
