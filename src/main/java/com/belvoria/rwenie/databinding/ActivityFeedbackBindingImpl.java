/*
 * Binds the feedback screen's layout, whose only dynamic part is an included header. mapBindings
 * yields 17 slots: the root linear layout at 0, the frame that includes view_header at 1, the
 * header binding at 2 and id-matched views at 3 to 16. The constructor passes the typed views to
 * the superclass and keeps the root and the include frame itself. Invalidation, pending checks,
 * the lifecycle owner and execution are all forwarded to the header binding, whose change reports
 * set dirty bit 0x1.
 */
package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.R;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.FrameLayout mboundView1;
    public long mDirtyFlags = -1L;

    static {
        // 17 slots, the same count used in the mapBindings call in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Slot 1 is the frame whose include of view_header becomes a binding stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"view_header"},
            new int[] {2},
            new int[] {R.layout.view_header});
        // Ids fill slots 3 through 16; mapping looks each found view's id up in this table, so the
        // order of the put calls does not matter.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_view, 3);
        sViewsWithIds.put(R.id.tv_fault_feedback, 4);
        sViewsWithIds.put(R.id.tv_suggest, 5);
        sViewsWithIds.put(R.id.class_line, 6);
        sViewsWithIds.put(R.id.class_row, 7);
        sViewsWithIds.put(R.id.tv_class_name, 8);
        sViewsWithIds.put(R.id.tv_choose_class, 9);
        sViewsWithIds.put(R.id.et_input, 10);
        sViewsWithIds.put(R.id.tv_text_length, 11);
        sViewsWithIds.put(R.id.tv_text_max_length, 12);
        sViewsWithIds.put(R.id.et_contact, 13);
        sViewsWithIds.put(R.id.submit, 14);
        sViewsWithIds.put(R.id.success_view, 15);
        sViewsWithIds.put(R.id.statu_img, 16);
    }

    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, for the header binding. Arguments follow the
        // superclass constructor's order, not slot order: slot 6 comes first and is cast only to
        // View, while slot 16 is read as an ImageView, so each cast must fit the view at its slot.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[10]
            , (com.belvoria.rwenie.databinding.ViewHeaderBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // The root and the include frame are kept here rather than in the superclass; clearing
        // their tags removes the markers that mapping relied on.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; 0x1 marks a header change.
                mDirtyFlags = 0x2L;
        }
        // Propagates the reset to the header so its own flags are dirty too.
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
        // Work still waiting in the header counts here, since executeBindings runs it.
        if (viewHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no layout variables, any id is accepted and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the header under the same lifecycle owner as this binding.
        viewHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the header binding; unknown local field ids return false.
                return onViewHeaderChanged((com.belvoria.rwenie.databinding.ViewHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 sets bit 0x1 and returns true so a rebind is scheduled; other ids return
     * false and change nothing.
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
            // Resets both bits; there are no own expressions to write.
            mDirtyFlags = 0;
        }
        // The header's bindings run in the same pass.
        executeBindingsOn(viewHeader);
    }
    /* flag mapping
        flag 0 (0x1L): viewHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
