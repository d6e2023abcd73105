/*
 * Concrete binding that finds the root LinearLayout and four PatternLockPreviewView children, pw0
 * to pw3, and passes them to its parent in id order. The public constructor maps views into a
 * five-slot array; the second constructor casts each slot and then marks the binding dirty. Since
 * no variables or observed fields exist, a rebind only resets dirtyFlags.
 */
package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.R;
import com.belvoria.rwenie.widget.PatternLockPreviewView;

public class ViewIntrudeGestureGroupBindingImpl extends ViewIntrudeGestureGroupBinding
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
        viewsWithIds.put(R.id.pw1, 2);
        viewsWithIds.put(R.id.pw2, 3);
        // Ids pw0 to pw3 map to slots 1 to 4, leaving slot 0 for the root; the highest slot 4 plus
        // one gives the array size 5.
        viewsWithIds.put(R.id.pw3, 4);
    }

    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags;

    public ViewIntrudeGestureGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    public ViewIntrudeGestureGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slots 1 to 4 are cast to PatternLockPreviewView and become lockPreview0 to lockPreview3
        // in order.
        super(bindingComponent, root, 0, (PatternLockPreviewView) bindings[1], (PatternLockPreviewView) bindings[2], (PatternLockPreviewView) bindings[3], (PatternLockPreviewView) bindings[4]);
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
        // Scheduled after the lock is released so the rebind pass can take the lock itself in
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
        // Reports every variable as accepted without storing it.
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
            // Only the pending flag changes; the preview views are left as they are.
            dirtyFlags = 0;
        }
    }
}
