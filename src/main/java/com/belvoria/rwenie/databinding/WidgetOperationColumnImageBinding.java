/*
 * Holds the views of a layout with three item rows and a split line. Only the two row labels and
 * the split line are kept in fields; the constructor accepts the three row containers but stores
 * none of them.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.widget.DrawableTextView;

public abstract class WidgetOperationColumnImageBinding extends ViewDataBinding {

    /**
     * item0Layout, item1Layout and item2Layout are taken only to match the order in which
     * WidgetOperationColumnImageBindingImpl passes its slots. They are not kept, so these
     * containers cannot be reached through this binding.
     */
    public WidgetOperationColumnImageBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout item0Layout, LinearLayout item1Layout, DrawableTextView item1Text, LinearLayout item2Layout, DrawableTextView item2Text, View splitLine) {
        super(bindingComponent, root, localFieldCount);

        this.item1Text = item1Text;

        this.item2Text = item2Text;

        this.splitLine = splitLine;
    }

    @NonNull public final DrawableTextView item1Text;
    @NonNull public final DrawableTextView item2Text;
    @NonNull public final View splitLine;
}
