/*
 * Concrete binding for the selection action bar. viewIdMap assigns the left label, title, right
 * icon and right label to slots 1 to 4, mapBindings fills those slots from the inflated tree, and
 * slot 0 holds the root RelativeLayout. With no variables or observed fields, the dirty flag only
 * marks a pending rebind, which executeBindings clears without touching any view.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.R;

public class WidgetSelectedActionbarBindingImpl extends WidgetSelectedActionbarBinding {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // The slot order here differs from the parent's parameter order. The constructor therefore
        // passes slots 3, 1, 4, 2 to match ivRight, leftText, rightText and titleText.
        viewIdMap.put(R.id.left_tv, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.iv_right, 3);
        viewIdMap.put(R.id.right_tv, 4);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public WidgetSelectedActionbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root slot plus the four ids mapped in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    public WidgetSelectedActionbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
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
                // 0x1 is the only dirty bit. hasPendingBindings reports true until executeBindings
                // resets it.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole binding pass. The field's initial all-ones value is
            // narrowed to 0x1 by invalidateAll in the constructor.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
