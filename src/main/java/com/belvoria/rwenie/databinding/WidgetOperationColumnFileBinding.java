/*
 * Holds the views of a layout with four item rows, each a LinearLayout container paired with a
 * DrawableTextView label. The constructor hands the binding component, root and local field count
 * to ViewDataBinding and keeps the eight views in final public fields, so callers reach them
 * without findViewById. WidgetOperationColumnFileBindingImpl finds the views in the inflated tree
 * and passes them in.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.widget.DrawableTextView;

public abstract class WidgetOperationColumnFileBinding extends ViewDataBinding {

    /**
     * The views arrive by position, row by row with the container before its label.
     * WidgetOperationColumnFileBindingImpl fills these parameters from fixed slots of its bindings
     * array, so reordering them here means changing its casts too.
     */
    public WidgetOperationColumnFileBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout item0Layout, DrawableTextView item0Text, LinearLayout item1Layout, DrawableTextView item1Text, LinearLayout item2Layout, DrawableTextView item2Text, LinearLayout item3Layout, DrawableTextView item3Text) {
        super(bindingComponent, root, localFieldCount);

        this.item0Layout = item0Layout;
        this.item0Text = item0Text;

        this.item1Layout = item1Layout;
        this.item1Text = item1Text;

        this.item2Layout = item2Layout;
        this.item2Text = item2Text;

        this.item3Layout = item3Layout;
        this.item3Text = item3Text;
    }

    /**
     * Final and only assigned in the constructor, so each field points at the same view for the
     * life of the binding.
     */
    @NonNull public final LinearLayout item0Layout;
    @NonNull public final DrawableTextView item0Text;
    @NonNull public final LinearLayout item1Layout;
    @NonNull public final DrawableTextView item1Text;
    @NonNull public final LinearLayout item2Layout;
    @NonNull public final DrawableTextView item2Text;
    @NonNull public final LinearLayout item3Layout;
    @NonNull public final DrawableTextView item3Text;
}
