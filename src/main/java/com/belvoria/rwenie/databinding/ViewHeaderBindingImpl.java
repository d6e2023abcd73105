/*
 * Concrete binding that finds a root LinearLayout plus back, title and right_icon views and passes
 * them to its parent. The public constructor maps the views into a four-slot array; the second
 * constructor casts those slots into the parent's parameters. Binding state is just dirtyFlags,
 * set on construction and invalidateAll and cleared by executeBindings.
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

public class ViewHeaderBindingImpl extends ViewHeaderBinding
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
        // back is slot 1, title slot 2 and right_icon slot 3, with the root in slot 0, giving the
        // size of 4 below.
        viewsWithIds.put(R.id.right_icon, 3);
    }

    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags;

    public ViewHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    public ViewHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Argument order differs from slot order: slot 3 (right_icon) feeds the second ImageView
        // parameter and slot 2 (title) the TextView, so changing the table means changing these
        // indexes with it.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[3], (TextView) bindings[2]);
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
        // requestRebind runs outside the synchronized block and schedules the pass that calls
        // executeBindings.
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
        // Accepts any variable id and keeps nothing.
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
            // Clearing the flag is the whole rebind; no view properties are touched.
            dirtyFlags = 0;
        }
    }
}
