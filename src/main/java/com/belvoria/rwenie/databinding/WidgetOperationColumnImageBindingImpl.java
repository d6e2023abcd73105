/*
 * Concrete binding for the three-row image operation layout. viewIdMap puts the split line in slot
 * 1 and the rows in slots 2 to 6, and mapBindings fills those slots from the inflated tree. The
 * constructor hands them to the parent in the parent's parameter order and keeps slot 0 as the
 * root RelativeLayout. With no variables or observed fields, the dirty flag only records a pending
 * rebind, which executeBindings clears.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.R;

public class WidgetOperationColumnImageBindingImpl extends WidgetOperationColumnImageBinding {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // The split line takes slot 1 but is the parent's last parameter, so the constructor
        // passes bindings[1] at the end rather than first.
        viewIdMap.put(R.id.split_line, 1);
        viewIdMap.put(R.id.item0, 2);
        viewIdMap.put(R.id.item1, 3);
        viewIdMap.put(R.id.item1_tv, 4);
        viewIdMap.put(R.id.item2, 5);
        viewIdMap.put(R.id.item2_tv, 6);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public WidgetOperationColumnImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root slot plus the six ids mapped in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    public WidgetOperationColumnImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.belvoria.rwenie.widget.DrawableTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.belvoria.rwenie.widget.DrawableTextView) bindings[6]
            , (android.view.View) bindings[1]
            );
        // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit. It stays set until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and stores nothing, because this layout declares none.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass. The field starts with all bits set
            // until invalidateAll in the constructor narrows it to 0x1.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
