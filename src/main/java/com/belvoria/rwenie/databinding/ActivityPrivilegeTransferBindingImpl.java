/*
 * Connects the privilege-transfer layout's inflated views to typed fields and keeps one included
 * header binding in step with them. The one-argument constructor scans the root into a 15-slot
 * array, and the array constructor casts each slot and then calls invalidateAll. mDirtyFlags is
 * guarded by a lock on this object. invalidateAll and header changes set its bits,
 * hasPendingBindings reads them, and executeBindings clears them before running the header's own
 * bindings.
 */
package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvoria.rwenie.R;

public class ActivityPrivilegeTransferBindingImpl extends ActivityPrivilegeTransferBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are fifteen slots, matching the count passed to mapBindings. The view in slot 0
        // includes view_header, whose binding lands in slot 6, so the constructor casts
        // bindings[6] to ViewHeaderBinding.
        sIncludes = new IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"view_header"},
            new int[] {6},
            new int[] {R.layout.view_header});
        // These views are located by resource id rather than by tag, each mapped to its slot; for
        // example machine0 goes to slot 2 and tv_start_transfer to slot 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.machine0, 2);
        sViewsWithIds.put(R.id.machine1, 3);
        sViewsWithIds.put(R.id.machine2, 4);
        sViewsWithIds.put(R.id.machine3, 5);
        sViewsWithIds.put(R.id.verification, 7);
        sViewsWithIds.put(R.id.ed_phone, 8);
        sViewsWithIds.put(R.id.ed_code, 9);
        sViewsWithIds.put(R.id.tv_get_code, 10);
        sViewsWithIds.put(R.id.tv_info_code, 11);
        sViewsWithIds.put(R.id.tv_submit, 12);
        sViewsWithIds.put(R.id.choose_device, 13);
        sViewsWithIds.put(R.id.tv_start_transfer, 14);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ActivityPrivilegeTransferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivityPrivilegeTransferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which is only the header binding as local
        // field id 0. If a slot is renumbered in the tables above, the matching cast here must
        // change too.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (com.belvoria.rwenie.databinding.ViewHeaderBinding) bindings[6]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[7]
            );
        this.contentLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view. The field initializer has already set
        // every dirty bit, and invalidateAll then narrows that to 0x2 and schedules the first
        // binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) marks a full refresh and replaces the old value instead of ORing
                // into it; the header is invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only inside the header still makes this binding report pending work.
        if (headerBinding.hasPendingBindings()) {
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
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBinding((com.belvoria.rwenie.databinding.ViewHeaderBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHeaderBinding(com.belvoria.rwenie.databinding.ViewHeaderBinding HeaderBinding, int fieldId) {
        // Field id 0 sets flag 0 and returns true, so the base class requests a rebind; after
        // invalidateAll left 0x2, the flags become 0x3. Other field ids are ignored.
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
            // Clearing before the header runs means a change that arrives during its pass sets a
            // fresh bit rather than being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
