/*
 * Finds the encryption media list views and the nested header binding, and keeps that header
 * binding in step with this one. The static tables yield a 16-slot array: slot 0 is the root
 * coordinator layout, slot 1 the frame that includes the header layout, slot 2 the header binding
 * and slots 3 to 15 views found by id. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass their work on to the header binding. A change reported by the header
 * sets dirty bit 0x1.
 */
package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.R;

public class ActivityEncryptionMediaListBindingImpl extends ActivityEncryptionMediaListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    public long mDirtyFlags = -1L;

    static {
        // 16 is the slot count and has to match the size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The view tagged as slot 1 includes layout view_header under the tag "view_header", and
        // mapBindings places the resulting binding in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"view_header"},
            new int[] {2},
            new int[] {R.layout.view_header});
        // Ids map to slots 3 to 15, after the root, the include frame and the header binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.rl_cover_container, 4);
        sViewsWithIds.put(R.id.iv_head_img, 5);
        sViewsWithIds.put(R.id.tv_album_name, 6);
        sViewsWithIds.put(R.id.tv_img_count, 7);
        sViewsWithIds.put(R.id.tv_text_tip, 8);
        sViewsWithIds.put(R.id.rl_describe_container, 9);
        sViewsWithIds.put(R.id.ic_calender, 10);
        sViewsWithIds.put(R.id.tv_create_date, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.fl_head_include_statubar, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
        sViewsWithIds.put(R.id.bottom_container, 15);
    }

    public ActivityEncryptionMediaListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ActivityEncryptionMediaListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, slot 0, which onFieldChange treats as the
        // header binding. Slot 1 becomes the superclass's container field, which is why its tag is
        // cleared through this.container below.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[13]
            , (com.belvoria.rwenie.databinding.ViewHeaderBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // The container and the root were found by marker tags; clearing them frees the views'
        // tags once mapping is done.
        this.container.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full invalidation; bit 0x1 is kept for header changes.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the header too, so a full rebind reaches the included layout.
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
        // Pending work in the header counts as pending here, because the header's bindings run
        // from this binding's executeBindings.
        if (viewHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored and true comes back for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the header so its LiveData observers follow the same lifecycle.
        viewHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the header binding; other ids fall through to false.
                return onViewHeaderChanged((com.belvoria.rwenie.databinding.ViewHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets dirty bit 0x1 and returns true, which tells the base class to schedule a
     * rebind; other field ids leave the flags alone and return false. The ViewHeader parameter is
     * not read.
     */
    public final boolean onViewHeaderChanged(com.belvoria.rwenie.databinding.ViewHeaderBinding ViewHeader, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no own expressions to evaluate, so clearing the flags is enough before the
            // header runs.
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings within this pass rather than leaving them for a
        // separate one.
        executeBindingsOn(viewHeader);
    }
    /* flag mapping
        flag 0 (0x1L): viewHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
