/*
 * Concrete binding for this layout, built from a 10-slot array. Slot 0 is the root LinearLayout,
 * slot 1 is an inner LinearLayout that includes the header into slot 2, and slots 3 to 9 are views
 * found by id. Bit 0 marks header changes and bit 1 a full invalidation. executeBindings clears
 * both bits and delegates to the header binding.
 */
package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.belvoria.rwenie.BR;
import com.belvoria.rwenie.R;

public class ActivityCamouflageBindingImpl extends ActivityCamouflageBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    /**
     * -1 keeps the binding dirty until the first executeBindings call.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(10);
        // The include inside slot 1 places its binding in slot 2.
        sIncludes.setIncludes(1, new String[]{"view_header"}, new int[]{2}, new int[]{R.layout.view_header});

        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 9 are assigned in put order, and the constructor's casts depend on these
        // indexes; the switch is found by the id switch1 and fills slot 9.
        sViewsWithIds.put(R.id.left_app, 3);
        sViewsWithIds.put(R.id.right_app, 4);
        sViewsWithIds.put(R.id.imageView7, 5);
        sViewsWithIds.put(R.id.imageView8, 6);
        sViewsWithIds.put(R.id.info, 7);
        sViewsWithIds.put(R.id.appraise, 8);
        sViewsWithIds.put(R.id.switch1, 9);
    }

    public ActivityCamouflageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the highest slot index, 9, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ActivityCamouflageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the header, as local id 0.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[8]
                , (ViewHeaderBinding) bindings[2]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (Switch) bindings[9]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings relied on to find the two bound layouts.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidation bit; the header's own invalidation follows.
            mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Queued work in the header also keeps this binding pending.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included header shares the lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHeaderChanged((com.belvoria.rwenie.databinding.ViewHeaderBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onHeaderChanged(ViewHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // A whole-header change sets bit 0 and returns true so a rebind is requested.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Cleared under the lock before the header pass, so changes made during the pass set a
            // fresh bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
    }

    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
        flag mapping end*/
}
