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

/**
 * Binding for the intrusion protection screen. It has no variables, and its only observed
 * field is the included header.
 */
public class ActivityIntrusionProtectionBindingImpl extends ActivityIntrusionProtectionBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Starts with all bits set, so everything counts as dirty until invalidateAll runs in the
     * constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"view_header"}, new int[]{1}, new int[]{R.layout.view_header});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_catch, 2);
        sViewsWithIds.put(R.id.bk_img, 3);
        sViewsWithIds.put(R.id.iv_top_bk, 4);
        sViewsWithIds.put(R.id.linear_container, 5);
        sViewsWithIds.put(R.id.lock, 6);
        sViewsWithIds.put(R.id.switch_control, 7);
        sViewsWithIds.put(R.id.tv_tips, 8);
    }

    public ActivityIntrusionProtectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ActivityIntrusionProtectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ViewHeaderBinding) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[5]
                , (ImageView) bindings[6]
                , (Switch) bindings[7]
                , (TextView) bindings[8]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        viewHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewHeaderChanged((ViewHeaderBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onViewHeaderChanged(ViewHeaderBinding ViewHeader, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewHeader);
    }

    /* flag mapping
        flag 0 (0x1L): viewHeader
        flag 1 (0x2L): null
        flag mapping end*/
}
