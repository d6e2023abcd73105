/*
 * Concrete binding for the light header that finds the root LinearLayout and the back, title and
 * right_icon views. mapBindings fills a four-slot array from the static id table, then the second
 * constructor casts the slots into the parent's back, rightIcon and title parameters. dirtyFlags
 * is marked dirty at construction and zeroed by executeBindings, which sets nothing else.
 */
package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.R;

public class ViewHeaderLightBindingImpl extends ViewHeaderLightBinding
{
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewsWithIds;

    static
    {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.back, 1);
        viewsWithIds.put(R.id.title, 2);
        // Root is slot 0; back, title and right_icon take 1, 2 and 3, so mapBindings below asks
        // for 4 slots.
        viewsWithIds.put(R.id.right_icon, 3);
    }

    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags;

    public ViewHeaderLightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    public ViewHeaderLightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slot 1 becomes back, slot 3 becomes rightIcon and slot 2 becomes title, so the cast
        // order is not the slot order.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[3], (TextView) bindings[2]);
        dirtyFlags = -1L;

        rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, leaving it without the marker that mapBindings
        // read.
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // True between construction or invalidateAll and the next executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Returns false for every field, as no observable is registered.
        return false;
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            dirtyFlags = 0;
        }
    }
}
