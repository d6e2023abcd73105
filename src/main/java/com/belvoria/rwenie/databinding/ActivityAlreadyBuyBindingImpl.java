/*
 * Concrete binding for this layout, built from an 8-slot array. Slot 0 is the root FrameLayout,
 * slots 1 and 2 are LinearLayouts holding the header and VIP combo includes, and slots 5 to 7 are
 * views found by id. Bit 0 marks VIP combo changes, bit 1 marks header changes and bit 2 marks a
 * full invalidation. executeBindings clears all three bits and rebinds both includes in turn.
 */
package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.belvoria.rwenie.BR;
import com.belvoria.rwenie.R;

public class ActivityAlreadyBuyBindingImpl extends ActivityAlreadyBuyBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final LinearLayout mboundView2;
    /**
     * -1 marks every bit dirty until the first executeBindings call.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(8);
        // The include inside slot 1 fills slot 3, and the include inside slot 2 fills slot 4.
        sIncludes.setIncludes(1, new String[]{"view_header"}, new int[]{3}, new int[]{R.layout.view_header});
        sIncludes.setIncludes(2, new String[]{"view_vip_combo"}, new int[]{4}, new int[]{R.layout.view_vip_combo});

        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 5 to 7; the casts in the constructor below must match these
        // indexes.
        sViewsWithIds.put(R.id.result_container, 5);
        sViewsWithIds.put(R.id.mid_btn, 6);
        sViewsWithIds.put(R.id.combo_card, 7);
    }

    public ActivityAlreadyBuyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the highest slot index, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ActivityAlreadyBuyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: the VIP combo as local id 0 and the header as local id 1.
        super(bindingComponent, root, 2
                , (CardView) bindings[7]
                , (ViewHeaderBinding) bindings[3]
                , (TextView) bindings[6]
                , (FrameLayout) bindings[5]
                , (ViewVipComboBinding) bindings[4]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation; the two includes are invalidated separately below.
            mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        vipCombo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either include having queued work makes this binding pending, with the header checked
        // first.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (vipCombo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps no value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        // Both includes must receive the owner, so each one is forwarded.
        vipCombo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The local ids do not follow field order: the VIP combo is id 0, which sets flag
                // 0x1, and the header is id 1, which sets 0x2.
                return onVipComboChanged((com.belvoria.rwenie.databinding.ViewVipComboBinding) object, fieldId);
            case 1:
                return onHeaderChanged((com.belvoria.rwenie.databinding.ViewHeaderBinding) object, fieldId);
        }
        return false;
    }
    
    public final boolean onVipComboChanged(ViewVipComboBinding VipCombo, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // A whole-object change to the VIP combo sets bit 0 and requests a rebind.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    
    public final boolean onHeaderChanged(ViewHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // A whole-object change to the header sets bit 1.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock first, so a change that arrives during the pass
            // sets a new bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
        // Runs after the header has been rebound.
        executeBindingsOn(vipCombo);
    }

    /* flag mapping
        flag 0 (0x1L): vipCombo
        flag 1 (0x2L): header
        flag mapping end*/
}
