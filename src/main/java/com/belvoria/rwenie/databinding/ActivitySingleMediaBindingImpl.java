/*
 * Maps the single-media layout into a 7-slot array and keeps the light header binding current; the
 * header is included inside the content frame. No extra view fields are kept here: the root and
 * content frame go to the base type, which exposes them. mDirtyFlags, locked on this object, is
 * set by invalidateAll or by header changes. executeBindings clears it before the header's
 * bindings run.
 */
package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvoria.rwenie.R;

public class ActivitySingleMediaBindingImpl extends ActivitySingleMediaBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(7);
        // Slot 1, the content frame, includes view_header_light, whose binding goes to slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"view_header_light"},
            new int[] {2},
            new int[] {R.layout.view_header_light});
        sViewsWithIds = new SparseIntArray();
        // photos_pager, fl_bottom_bar, recycler_view and imageOperationColumn are found by id and
        // placed in slots 3 to 6. fl_bottom_bar becomes bottomBarLayout and recycler_view becomes
        // previewRecycler.
        sViewsWithIds.put(R.id.photos_pager, 3);
        sViewsWithIds.put(R.id.fl_bottom_bar, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.imageOperationColumn, 6);
    }

    public ActivitySingleMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivitySingleMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root itself, passed in as rootLayout, and the count of 1 is the header as
        // local field 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (com.belvoria.rwenie.databinding.ViewHeaderLightBinding) bindings[2]
            , (com.belvoria.rwenie.widget.OperationColumnImage) bindings[6]
            , (com.belvoria.rwenie.views.HackyViewPager) bindings[3]
            , (com.belvoria.rwenie.views.HorizontalPreviewRecyclerView) bindings[5]
            );
        // Both views found by tag have their tags cleared through the base fields that were just
        // assigned.
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets the full-refresh bit 0x2; the header is invalidated separately below.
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
        // Pending work that exists only in the header also counts.
        if (viewHeaderLight.hasPendingBindings()) {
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
        // Field id 0 sets bit 0x1 and returns true, so the base class requests a rebind; other
        // field ids are ignored.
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
            // The flags are cleared before the header runs, so a change during its pass leaves a
            // new bit behind.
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
