/*
 * Concrete binding that finds a root LinearLayout and two ImageViews in an inflated tree and hands
 * the ImageViews to its abstract parent. The public constructor runs mapBindings with the static
 * id table and passes the filled array to the second constructor, which casts each slot.
 * dirtyFlags is the only binding state: construction marks it dirty and requests a rebind, and
 * executeBindings clears it.
 */
package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.R;

public class ViewFragmentTitleContentSafeVideoBindingImpl extends ViewFragmentTitleContentSafeVideoBinding
{
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewsWithIds;

    static
    {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so iv_grouping_mode takes 1 and iv_layout takes 2; the array size of
        // 3 below is one more than the highest slot.
        viewsWithIds.put(R.id.iv_grouping_mode, 1);
        viewsWithIds.put(R.id.iv_layout, 2);
    }

    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags;

    public ViewFragmentTitleContentSafeVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    public ViewFragmentTitleContentSafeVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slots 1 and 2 are cast to ImageView in parameter order, so a view of another type at
        // either id fails here with ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2]);
        dirtyFlags = -1L;

        rootLayout = (LinearLayout) bindings[0];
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
        // Called outside the lock; requestRebind schedules the pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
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
