/*
 * Binds the home screen's title text to the LiveData returned by the view model's getText.
 * setViewModel and a change in that LiveData each set a dirty bit and lead to a rebind.
 * executeBindings then snapshots and clears the flags, re-registers an observer on the current
 * LiveData in local field slot 0, and writes its value into titleText. No layouts are included; 11
 * slots hold the root at 0, the title text at 1 and id-matched views at 2 to 10.
 */
package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.R;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // No included layouts, so mapBindings creates no nested bindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head, 2);
        sViewsWithIds.put(R.id.head_bk_img, 3);
        sViewsWithIds.put(R.id.ll_title_container, 4);
        sViewsWithIds.put(R.id.ll_title_container_for_self, 5);
        sViewsWithIds.put(R.id.ll_title_container_for_fragment, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.viewpager, 8);
        sViewsWithIds.put(R.id.bottom_container, 9);
        sViewsWithIds.put(R.id.magic_indicator, 10);
    }

    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field slot, used for the text LiveData. Slots 0 and 1 are found by marker
        // tags rather than ids, and they reach the superclass as rootLayout and titleText.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (com.belvoria.rwenie.widget.NoScrollViewPager) bindings[8]
            );
        // These two views were found by their mapping tags, which are cleared now.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full invalidation; 0x1 is the text LiveData and 0x2 the view
                // model.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id for the view model; any other id sets nothing and returns false. A
        // value of another type throws ClassCastException at the cast.
        if (1 == variableId) {
            setViewModel((com.belvoria.rwenie.viewmodel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belvoria.rwenie.viewmodel.HomeViewModel ViewModel) {
        // The field is written before the dirty bit, so the next executeBindings reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of property 1 on this binding, then schedules the rebind that
        // re-reads the text.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the text LiveData registered in executeBindings; other ids are
                // ignored.
                return onDataChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true, which schedules a rebind. The Data argument is
     * not read, because executeBindings fetches the value again.
     */
    public final boolean onDataChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Data, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means a change that arrives during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvoria.rwenie.viewmodel.HomeViewModel viewModel = mViewModel;
        java.lang.String dataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> data = null;

        // 0x7 covers all three bits, so any of them re-reads the text; for example, setViewModel
        // leaves 0x2, and 0x2 & 0x7 is 2, so the block runs.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getText()
                    data = viewModel.getText();
                }
                // Moves the observer in slot 0 to the current LiveData and drops the previous one;
                // with null data it only unregisters. Without a lifecycle owner set on the
                // binding, changes in the LiveData are not observed.
                updateLiveDataRegistration(0, data);


                // With no view model or no LiveData the value stays null, so the title is set to
                // null.
                if (data != null) {
                    // read viewModel.getText().getValue()
                    dataGetValue = data.getValue();
                }
        }
        // Same mask as above, so the title is written whenever any flag was set.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.text
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
