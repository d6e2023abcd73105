/*
 * Builds a screen binding from an inflated root view using a 21-slot mapping. The slots hold a
 * swipe-refresh container, badge and vip text views, three statistics groups each with count and
 * maximum text views, two shadow layouts and an included settings-content binding. The constructor
 * hands 18 of these objects to the base class, keeps the root and two inner layouts itself, then
 * invalidates. Dirty bits, the included binding's pending state and executeBindings cooperate as
 * in the other screens.
 */
package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 0 to 2 are the root frame, linear and inner layouts, slot 3 is the include, and slots
    // 4 to 20 are views found by id, 21 in all.
    sIncludes = new ViewDataBinding.IncludedLayouts(21);
    // The settings-content include sits in the slot-2 view (innerLayout) and its binding lands in
    // slot 3.
    sIncludes.setIncludes(2, 
            new String[] {"layout_setting_content"},
            new int[] {3},
            new int[] { R.layout.layout_setting_content});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bk, 4);
    sViewsWithIds.put(R.id.swipe_refresh, 5);
    sViewsWithIds.put(R.id.iv_badge, 6);
    sViewsWithIds.put(R.id.tv_vip_type, 7);
    sViewsWithIds.put(R.id.tv_up_vip, 8);
    sViewsWithIds.put(R.id.tv_vip_end_date, 9);
    sViewsWithIds.put(R.id.mShadowLayout, 10);
    sViewsWithIds.put(R.id.image_statistics, 11);
    sViewsWithIds.put(R.id.image_count, 12);
    sViewsWithIds.put(R.id.image_max_count, 13);
    sViewsWithIds.put(R.id.video_statistics, 14);
    sViewsWithIds.put(R.id.video_count, 15);
    sViewsWithIds.put(R.id.video_max_count, 16);
    sViewsWithIds.put(R.id.file_statistics, 17);
    sViewsWithIds.put(R.id.file_count, 18);
    sViewsWithIds.put(R.id.file_max_count, 19);
    sViewsWithIds.put(R.id.mShadowLayout2, 20);
  }

  // views
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout innerLayout;

  public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  public FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the base constructor's parameter order, not slot order: bindings[4] comes
    // first, then bindings[18] and bindings[19]. Reordering them would put views in the wrong
    // fields or throw ClassCastException where the types differ.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.ImageView) bindings[6]
        , (com.belvoria.rwenie.databinding.LayoutSettingContentBinding) bindings[3]
        , (com.lihang.ShadowLayout) bindings[10]
        , (com.lihang.ShadowLayout) bindings[20]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.LinearLayout) bindings[14]
        );

    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.linearLayout = (android.widget.LinearLayout) bindings[1];
    this.linearLayout.setTag(null);
    this.innerLayout = (android.widget.LinearLayout) bindings[2];
    this.innerLayout.setTag(null);
    setRootTag(root);
    // Runs last, after every field is set, because invalidateAll reaches layoutSettingContent.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 belongs to no field and only marks the whole binding stale; after a child change
        // the flags read 0x3.
        mDirtyFlags = 0x2L;
    }
    layoutSettingContent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (layoutSettingContent.hasPendingBindings()) {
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
    layoutSettingContent.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only observed field, matching the count of 1 passed to the base
    // constructor; any other id returns false.
    switch (localFieldId) {
        case 0 :
            return onLayoutSettingContentChange((com.belvoria.rwenie.databinding.LayoutSettingContentBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onLayoutSettingContentChange(LayoutSettingContentBinding LayoutSettingContent, int fieldId) {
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
        mDirtyFlags = 0;
    }
    // Nothing of this binding's own is applied; only the included binding is rebound, after the
    // flags are reset.
    executeBindingsOn(layoutSettingContent);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layoutSettingContent
      flag 1 (0x2L): null
    flag mapping end*/
}
