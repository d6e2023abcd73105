/*
 * Holds the four views of a selection action bar, a right-hand icon plus left, right and title
 * labels, in final fields set once by the constructor. WidgetSelectedActionbarBindingImpl supplies
 * the views.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WidgetSelectedActionbarBinding extends ViewDataBinding {

    /**
     * The views are passed by position. WidgetSelectedActionbarBindingImpl casts them from fixed
     * slots in this exact order.
     */
    public WidgetSelectedActionbarBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivRight, TextView leftText, TextView rightText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);

        this.ivRight = ivRight;

        this.leftText = leftText;

        this.rightText = rightText;

        this.titleText = titleText;
    }

    @NonNull public final ImageView ivRight;
    @NonNull public final TextView leftText;
    @NonNull public final TextView rightText;
    @NonNull public final TextView titleText;
}
