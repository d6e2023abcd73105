/*
 * Concrete data binding for the About layout. The static tables tell mapBindings which slot of an
 * 11-slot array each view fills, and the constructor casts those slots into the parent's fields.
 * Dirty flags then track when the included header must rebind: bit 0 records header changes and
 * bit 1 a full invalidation. executeBindings clears both bits and delegates to the header binding,
 * setting no values of its own.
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
import androidx.lifecycle.LifecycleOwner;

import com.belvoria.rwenie.BR;
import com.belvoria.rwenie.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    /**
     * -1 sets every bit, so the binding counts as dirty until the first executeBindings call.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(11);
        // The view in slot 1 includes view_header, whose binding is placed in slot 2.
        sIncludes.setIncludes(1, new String[]{"view_header"}, new int[]{2}, new int[]{R.layout.view_header});

        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 3 to 10; the casts in the second constructor must use these
        // same indexes.
        sViewsWithIds.put(R.id.imageView7, 3);
        sViewsWithIds.put(R.id.textView4, 4);
        sViewsWithIds.put(R.id.version, 5);
        sViewsWithIds.put(R.id.ll_appraise, 6);
        sViewsWithIds.put(R.id.ll_user_agreement, 7);
        sViewsWithIds.put(R.id.ll_privacy, 8);
        sViewsWithIds.put(R.id.ll_customer_service, 9);
        sViewsWithIds.put(R.id.ll_feedback, 10);
    }

    public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the highest slot index, 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the header is the only observed field, with local id 0.
        super(bindingComponent, root, 1
                , (ViewHeaderBinding) bindings[2]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-invalidation bit is set here; the header is invalidated through its
            // own call just below.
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
        // Work still queued in the included header also counts as pending for this binding.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the header observes the same lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the header registered by the parent constructor.
                return onHeaderChanged((com.belvoria.rwenie.databinding.ViewHeaderBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onHeaderChanged(ViewHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Any change to the whole header sets bit 0 and returns true, which asks for a
                    // rebind.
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
            // Clearing under the lock before delegating means a change that arrives during the
            // pass sets a fresh bit rather than being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
    }

    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
        flag mapping end*/
}
