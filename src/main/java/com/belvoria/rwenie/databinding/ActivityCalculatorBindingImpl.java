/*
 * Binds the calculator layout, which has no includes and no observed fields. The 23 views found by
 * id fill slots 1 to 23 of a 24-slot array, and slot 0 is the root LinearLayout. The dirty state
 * is a single bit: invalidateAll sets it and executeBindings clears it without binding anything
 * else. The bit therefore only makes hasPendingBindings report true until the first pass.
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

import com.belvoria.extendui.widget.AdaptionSizeTextView;
import com.belvoria.rwenie.R;

public class ActivityCalculatorBindingImpl extends ActivityCalculatorBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    static {
        // No included layouts, so mapBindings is given null.
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this put order, not the parent constructor's argument order. Each
        // cast below selects its slot by index; for example, add is slot 20 and is passed first.
        sViewsWithIds.put(R.id.more, 1);
        sViewsWithIds.put(R.id.bubble1, 2);
        sViewsWithIds.put(R.id.input, 3);
        sViewsWithIds.put(R.id.bubble0, 4);
        sViewsWithIds.put(R.id.clear, 5);
        sViewsWithIds.put(R.id.sign, 6);
        sViewsWithIds.put(R.id.back, 7);
        sViewsWithIds.put(R.id.divide, 8);
        sViewsWithIds.put(R.id.n7, 9);
        sViewsWithIds.put(R.id.n8, 10);
        sViewsWithIds.put(R.id.n9, 11);
        sViewsWithIds.put(R.id.multiply, 12);
        sViewsWithIds.put(R.id.n4, 13);
        sViewsWithIds.put(R.id.n5, 14);
        sViewsWithIds.put(R.id.n6, 15);
        sViewsWithIds.put(R.id.subtract, 16);
        sViewsWithIds.put(R.id.n1, 17);
        sViewsWithIds.put(R.id.n2, 18);
        sViewsWithIds.put(R.id.n3, 19);
        sViewsWithIds.put(R.id.add, 20);
        sViewsWithIds.put(R.id.n0, 21);
        sViewsWithIds.put(R.id.point, 22);
        sViewsWithIds.put(R.id.equal, 23);
    }

    public ActivityCalculatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the root in slot 0 plus the 23 views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    public ActivityCalculatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observed fields, so no field change can ever be routed
        // here.
        super(bindingComponent, root, 0
                , (TextView) bindings[20]
                , (ImageView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[23]
                , (AdaptionSizeTextView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[12]
                , (TextView) bindings[21]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[22]
                , (TextView) bindings[6]
                , (TextView) bindings[16]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The constructor leaves the binding dirty so a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit: with nothing else to track, it stands for a full invalidation.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // There are no includes to check, so only the local flag decides.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts any id without storing the value.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every change is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The pass consists only of clearing the flag.
            mDirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
