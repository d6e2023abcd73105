package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.belvoria.rwenie.BR;
import com.belvoria.rwenie.R;

/**
 * Binding for the upgrade screen with three included layouts and no variables: the header,
 * the privilege table inside privilegeContainer and the combo cards inside cardView.
 */
public class ActivityUpVipBindingImpl extends ActivityUpVipBinding {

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
        sIncludes.setIncludes(0, new String[]{"view_header"}, new int[]{2}, new int[]{R.layout.view_header});
        sIncludes.setIncludes(3, new String[]{"view_vip_combo"}, new int[]{6}, new int[]{R.layout.view_vip_combo});
        sIncludes.setIncludes(8, new String[]{"view_vip_privilege"}, new int[]{7}, new int[]{R.layout.view_vip_privilege});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.description_text, 5);
    }

    public ActivityUpVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ActivityUpVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (TextView) bindings[1]
                , (ViewHeaderBinding) bindings[2]
                , (CardView) bindings[3]
                , (NestedScrollView) bindings[4]
                , (TextView) bindings[5]
                , (ViewVipComboBinding) bindings[6]
                , (ViewVipPrivilegeBinding) bindings[7]
                , (LinearLayout) bindings[8]
        );
        this.cardView.setTag(null);
        this.privilegeContainer.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        viewHeader.invalidateAll();
        viewVipCombo.invalidateAll();
        viewVipPrivilege.invalidateAll();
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
        if (viewVipCombo.hasPendingBindings()) {
            return true;
        }
        if (viewVipPrivilege.hasPendingBindings()) {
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
        viewVipCombo.setLifecycleOwner(lifecycleOwner);
        viewVipPrivilege.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewHeaderChanged((ViewHeaderBinding) object, fieldId);
            case 1:
                return onViewVipComboChanged((ViewVipComboBinding) object, fieldId);
            case 2:
                return onViewVipPrivilegeChanged((ViewVipPrivilegeBinding) object, fieldId);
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

    public final boolean onViewVipComboChanged(ViewVipComboBinding ViewVipCombo, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onViewVipPrivilegeChanged(ViewVipPrivilegeBinding ViewVipPrivilege, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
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
        executeBindingsOn(viewVipCombo);
        executeBindingsOn(viewVipPrivilege);
    }

    /* flag mapping
        flag 0 (0x1L): viewHeader
        flag 1 (0x2L): viewVipCombo
        flag 2 (0x4L): viewVipPrivilege
        flag 3 (0x8L): null
        flag mapping end*/
}
