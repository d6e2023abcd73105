/*
 * Maps the unlock layout into a 7-slot array and keeps its included frozen-lock binding current.
 * The one-argument constructor scans the root using the static tables. The array constructor casts
 * each slot, clears the root tag and calls invalidateAll. mDirtyFlags, locked on this object, is
 * set by invalidateAll or frozen-lock changes, read by hasPendingBindings, and cleared by
 * executeBindings before the included binding runs.
 */
package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvoria.rwenie.R;

public class ActivityUnlockBindingImpl extends ActivityUnlockBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(7);
        // The root in slot 0 includes view_frozen_lock, whose binding goes to slot 1 and becomes
        // viewFrozenLock.
        sIncludes.setIncludes(0, 
            new String[] {"view_frozen_lock"},
            new int[] {1},
            new int[] {R.layout.view_frozen_lock});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6 are found by id: surface becomes the SurfaceView, and openCarame and
        // takePic are the two Buttons in slots 5 and 6.
        sViewsWithIds.put(R.id.surface, 2);
        sViewsWithIds.put(R.id.lockGestureView, 3);
        sViewsWithIds.put(R.id.lockNumberView, 4);
        sViewsWithIds.put(R.id.openCarame, 5);
        sViewsWithIds.put(R.id.takePic, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityUnlockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityUnlockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order rather than slot order: slot 3
        // comes first, then 4, 5, 2, 6 and 1.
        super(bindingComponent, root, 1
            , (com.belvoria.rwenie.widget.LockGestureView) bindings[3]
            , (com.belvoria.rwenie.widget.LockNumberView) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.view.SurfaceView) bindings[2]
            , (android.widget.Button) bindings[6]
            , (com.belvoria.rwenie.databinding.ViewFrozenLockBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; the included binding is refreshed on the next line.
                mDirtyFlags = 0x2L;
        }
        viewFrozenLock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the frozen-lock binding also counts here.
        if (viewFrozenLock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewFrozenLock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the frozen-lock binding; any other id reports no change.
                return onChangeViewFrozenLock((com.belvoria.rwenie.databinding.ViewFrozenLockBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewFrozenLock(com.belvoria.rwenie.databinding.ViewFrozenLockBinding ViewFrozenLock, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true, so a rebind is requested; for example, flags
        // of 0x2 become 0x3.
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
            // The flags are reset before the included binding's pass, so later changes set fresh
            // bits.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewFrozenLock);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewFrozenLock
        flag 1 (0x2L): null
    flag mapping end*/
}
