/*
 * Concrete binding that finds the root LinearLayout and two TextViews with ids pw0 and pw1 and
 * passes them to its parent as digit0 and digit1. The public constructor maps the views into a
 * three-slot array and the second constructor casts the slots. dirtyFlags records a pending rebind
 * from construction until executeBindings zeroes it.
 */
package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.R;

public class ViewIntrudeNumberGroupBindingImpl extends ViewIntrudeNumberGroupBinding
{
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewsWithIds;

    static
    {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.pw0, 1);
        // Here pw0 and pw1 are TextViews in slots 1 and 2, root in slot 0, hence the array size of
        // 3.
        viewsWithIds.put(R.id.pw1, 2);
    }

    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags;

    public ViewIntrudeNumberGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    public ViewIntrudeNumberGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // bindings[1] becomes digit0 and bindings[2] becomes digit1.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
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
            // Assigned rather than OR-ed, because 0x1 is the one flag this binding uses.
            dirtyFlags = 0x1L;
        }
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            // A rebind here just zeroes the flag.
            dirtyFlags = 0;
        }
    }
}
