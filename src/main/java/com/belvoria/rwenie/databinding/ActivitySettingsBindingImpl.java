/*
 * Maps the settings layout into a 6-slot array and keeps the header binding current; the header is
 * included inside a nested layout rather than the root. Construction casts the slots, clears the
 * tags on the two tagged layouts and calls invalidateAll. mDirtyFlags, locked on this object, is
 * set by invalidateAll or by header changes. executeBindings clears it before the header runs.
 */
package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvoria.rwenie.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(6);
        // Here the include sits in slot 1, the inner LinearLayout, rather than in the root, and
        // view_header's binding is placed in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"view_header"},
            new int[] {2},
            new int[] {R.layout.view_header});
        sViewsWithIds = new SparseIntArray();
        // swipe_refresh, cmi_thumbnail_blur and cmi_is_remind_only_cutvideo are found by id and
        // placed in slots 3, 4 and 5.
        sViewsWithIds.put(R.id.swipe_refresh, 3);
        sViewsWithIds.put(R.id.cmi_thumbnail_blur, 4);
        sViewsWithIds.put(R.id.cmi_is_remind_only_cutvideo, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5, the remind item, goes first and slot 4, the blur item, second, to match the base
        // constructor's parameter order.
        super(bindingComponent, root, 1
            , (com.belvoria.extendui.widget.CheckableMenuItem) bindings[5]
            , (com.belvoria.extendui.widget.CheckableMenuItem) bindings[4]
            , (com.belvoria.rwenie.databinding.ViewHeaderBinding) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Slots 0 and 1 are found by tag, so both tags are cleared once mapping is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit 0x2 replaces the flags; the header refreshes itself on the
                // next line.
                mDirtyFlags = 0x2L;
        }
        viewHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A header with pending work keeps this binding pending too.
        if (viewHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewHeader((com.belvoria.rwenie.databinding.ViewHeaderBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewHeader(com.belvoria.rwenie.databinding.ViewHeaderBinding ViewHeader, int fieldId) {
        // Field id 0 from the header sets bit 0x1, and returning true makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are reset first, so a change during the header's pass sets a new bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewHeader);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
