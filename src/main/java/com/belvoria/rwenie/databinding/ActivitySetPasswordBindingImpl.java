/*
 * Maps the set-password layout into a 3-slot array and keeps its included light header binding up
 * to date. The array constructor casts the slots, clears the root's tag and calls invalidateAll.
 * Dirty bits in mDirtyFlags, locked on this object, are set by invalidateAll or by header changes.
 * executeBindings clears them and then runs the header's bindings.
 */
package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvoria.rwenie.R;

public class ActivitySetPasswordBindingImpl extends ActivitySetPasswordBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots: the root in slot 0 includes view_header_light, which is placed in
        // slot 1, and container_fragment is found by id and placed in slot 2.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_header_light"},
            new int[] {1},
            new int[] {R.layout.view_header_light});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_fragment, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivitySetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivitySetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the header as id 0; slot 2 becomes the fragment
        // container and slot 1 the header binding.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.belvoria.rwenie.databinding.ViewHeaderLightBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the full-refresh bit; the header is invalidated separately
                // because it tracks its own flags.
                mDirtyFlags = 0x2L;
        }
        viewHeaderLight.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending bindings inside the header alone also make this method return true.
        if (viewHeaderLight.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so the value is not kept and true is returned for any
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewHeaderLight.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewHeaderLight((com.belvoria.rwenie.databinding.ViewHeaderLightBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewHeaderLight(com.belvoria.rwenie.databinding.ViewHeaderLightBinding ViewHeaderLight, int fieldId) {
        // Only field id 0 marks the header dirty with 0x1, and it returns true to trigger a
        // rebind.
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
            // Flags are cleared before the header runs, so changes made during its pass are kept.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewHeaderLight);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewHeaderLight
        flag 1 (0x2L): null
    flag mapping end*/
}
