/*
 * Concrete binding for the four-row operation layout. A static table maps each view id to a slot
 * in the array that mapBindings fills from the inflated tree. The constructor passes slots 1 to 8
 * to the abstract parent and keeps slot 0 as the root RelativeLayout. The layout has no variables
 * or observed fields, so the dirty-flag methods only record whether a rebind is pending, and
 * executeBindings writes nothing to the views.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.R;

public class WidgetOperationColumnFileBindingImpl extends WidgetOperationColumnFileBinding {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // The slot numbers here must match the indexes cast in the second constructor. Slot 0 is
        // left for the root, so eight ids plus the root give the array size 9 used below.
        viewIdMap.put(R.id.item0, 1);
        viewIdMap.put(R.id.item0_tv, 2);
        viewIdMap.put(R.id.item1, 3);
        viewIdMap.put(R.id.item1_tv, 4);
        viewIdMap.put(R.id.item2, 5);
        viewIdMap.put(R.id.item2_tv, 6);
        viewIdMap.put(R.id.item3, 7);
        viewIdMap.put(R.id.item3_tv, 8);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public WidgetOperationColumnFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus the eight ids mapped in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }
    public WidgetOperationColumnFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.belvoria.rwenie.widget.DrawableTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.belvoria.rwenie.widget.DrawableTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.belvoria.rwenie.widget.DrawableTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.belvoria.rwenie.widget.DrawableTextView) bindings[8]
            );
        // Slot 0 is cast to RelativeLayout, so the layout's root must be a RelativeLayout or this
        // throws ClassCastException.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view, which lets later lookups of the root find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only dirty bit this binding uses. It stays set until
                // executeBindings clears it, and hasPendingBindings reports true until then.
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
        // The layout declares no variables, so every id is reported as accepted while nothing is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass. The field starts with all bits set, but
            // the constructor narrows it to 0x1 through invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
