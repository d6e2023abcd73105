/*
 * Binds the development screen's layout, which has no variables and no bound expressions, so this
 * binding's work is finding views. The static table maps 23 view ids to slots 1 through 23 of a
 * 24-entry array, with slot 0 kept for the root. The two-argument constructor fills that array
 * through mapBindings and hands the typed views to the superclass. After that, invalidateAll sets
 * one dirty bit, hasPendingBindings tests it and executeBindings clears it, with no view updates
 * in between.
 */
package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.R;

public class ActivityDevelopmentBindingImpl extends ActivityDevelopmentBinding {

    /**
     * No layouts are included here, so this stays null and mapBindings builds no nested bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are R.id values and values are indexes into the array mapBindings returns; every index
     * must stay below the size 24 passed in the constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set; invalidateAll at the end of the constructor replaces that with
     * the single bit 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cutVideo, 1);
        sViewsWithIds.put(R.id.change_launcher, 2);
        sViewsWithIds.put(R.id.change_launcher2, 3);
        sViewsWithIds.put(R.id.switch_test_vip_type, 4);
        sViewsWithIds.put(R.id.switch_test_device_unique, 5);
        sViewsWithIds.put(R.id.btn_17, 6);
        sViewsWithIds.put(R.id.btn_18, 7);
        sViewsWithIds.put(R.id.radio_group, 8);
        sViewsWithIds.put(R.id.free, 9);
        sViewsWithIds.put(R.id.quarter, 10);
        sViewsWithIds.put(R.id.year, 11);
        sViewsWithIds.put(R.id.hundred, 12);
        sViewsWithIds.put(R.id.et_byte_size, 13);
        sViewsWithIds.put(R.id.submit_byte_size, 14);
        sViewsWithIds.put(R.id.et_hash0, 15);
        sViewsWithIds.put(R.id.tv_hash0_result, 16);
        sViewsWithIds.put(R.id.submit_hash0, 17);
        sViewsWithIds.put(R.id.et_hash1, 18);
        sViewsWithIds.put(R.id.tv_hash1_result, 19);
        sViewsWithIds.put(R.id.submit_hash1, 20);
        sViewsWithIds.put(R.id.et_testUniqueId, 21);
        sViewsWithIds.put(R.id.tv_testUniqueId, 22);
        sViewsWithIds.put(R.id.submit_testUniqueId, 23);
    }

    public ActivityDevelopmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns 24 slots: slot 0 holds the root,
        // and slots 1 to 23 hold the views whose ids appear in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public ActivityDevelopmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding observes no fields. Arguments follow the superclass
        // constructor's order, not slot order, so each cast has to fit the view stored at the slot
        // it reads, or inflation throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[21]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RadioButton) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag that mapping used to find the root layout, so the view's tag is
        // free again.
        this.mboundView0.setTag(null);
        // Stores this binding on root so it can later be looked up from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for a full invalidation.
                mDirtyFlags = 0x1L;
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
        // No variables are declared, so the id and value are not stored and true comes back for
        // any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is no local field id to handle, so change reports are
        // declined.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, because no expressions write to views;
            // hasPendingBindings then reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
