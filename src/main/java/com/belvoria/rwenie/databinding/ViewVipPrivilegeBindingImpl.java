package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belvoria.rwenie.R;

/**
 * Binding for the privilege table, with no includes, variables or observed fields.
 */
public class ViewVipPrivilegeBindingImpl extends ViewVipPrivilegeBinding {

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
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.picture_enc_count_free, 1);
        sViewsWithIds.put(R.id.picture_enc_count_quarter, 2);
        sViewsWithIds.put(R.id.picture_enc_count_year, 3);
        sViewsWithIds.put(R.id.picture_enc_count_lifetime, 4);
        sViewsWithIds.put(R.id.picture_enc_batch_free, 5);
        sViewsWithIds.put(R.id.picture_enc_batch_quarter, 6);
        sViewsWithIds.put(R.id.picture_enc_batch_year, 7);
        sViewsWithIds.put(R.id.picture_enc_batch_lifetime, 8);
        sViewsWithIds.put(R.id.video_enc_count_free, 9);
        sViewsWithIds.put(R.id.video_enc_count_quarter, 10);
        sViewsWithIds.put(R.id.video_enc_count_year, 11);
        sViewsWithIds.put(R.id.video_enc_count_lifetime, 12);
        sViewsWithIds.put(R.id.file_enc_count_free, 13);
        sViewsWithIds.put(R.id.file_enc_count_quarter, 14);
        sViewsWithIds.put(R.id.file_enc_count_year, 15);
        sViewsWithIds.put(R.id.file_enc_count_lifetime, 16);
        sViewsWithIds.put(R.id.hidden_first_row, 17);
        sViewsWithIds.put(R.id.camouflage_free, 18);
        sViewsWithIds.put(R.id.camouflage_quarter, 19);
        sViewsWithIds.put(R.id.camouflage_year, 20);
        sViewsWithIds.put(R.id.camouflage_lifetime, 21);
        sViewsWithIds.put(R.id.hidden_second_row, 22);
        sViewsWithIds.put(R.id.intrusion_protection_free, 23);
        sViewsWithIds.put(R.id.intrusion_protection_quarter, 24);
        sViewsWithIds.put(R.id.intrusion_protection_year, 25);
        sViewsWithIds.put(R.id.intrusion_protection_lifetime, 26);
        sViewsWithIds.put(R.id.enc_pro_free, 27);
        sViewsWithIds.put(R.id.enc_pro_quarter, 28);
        sViewsWithIds.put(R.id.enc_pro_year, 29);
        sViewsWithIds.put(R.id.enc_pro_lifetime, 30);
    }

    public ViewVipPrivilegeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    public ViewVipPrivilegeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (LinearLayout) bindings[17]
                , (ImageView) bindings[18]
                , (ImageView) bindings[19]
                , (ImageView) bindings[20]
                , (ImageView) bindings[21]
                , (LinearLayout) bindings[22]
                , (ImageView) bindings[23]
                , (ImageView) bindings[24]
                , (ImageView) bindings[25]
                , (ImageView) bindings[26]
                , (ImageView) bindings[27]
                , (ImageView) bindings[28]
                , (ImageView) bindings[29]
                , (ImageView) bindings[30]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
