/*
 * Builds the safe-file screen binding. mapBindings fills nine slots; six are cast into base
 * fields, and the root, a frame layout and an included storage-permission binding stay here. With
 * no observed local fields, invalidateAll is the only source of dirty bits. The included binding
 * is invalidated, queried and rebound alongside this one.
 */
package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.R;

public class FragmentSafeFileBindingImpl extends FragmentSafeFileBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Nine slots: 0 root, 1 frame layout, 2 include binding, 3 to 8 views found by id. The 9 must
    // equal the count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // Nests the include in the slot-1 frame layout and puts its binding in slot 2, which the
    // constructor reads as permissionNotStorage.
    sIncludes.setIncludes(1, 
            new String[] {"layout_permission_have_not_storage"},
            new int[] {2},
            new int[] { R.layout.layout_permission_have_not_storage});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.swipe_refresh, 3);
    sViewsWithIds.put(R.id.path_back_bar, 4);
    sViewsWithIds.put(R.id.back, 5);
    sViewsWithIds.put(R.id.path, 6);
    sViewsWithIds.put(R.id.recycler_view, 7);
    sViewsWithIds.put(R.id.fab, 8);
  }

  // views
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @Nullable
  public final LayoutPermissionHaveNotStorageBinding permissionNotStorage;

  public FragmentSafeFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public FragmentSafeFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base parameter order rather than slot order, so bindings[5] comes
    // first.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
        );

    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.frameLayout = (android.widget.FrameLayout) bindings[1];
    this.frameLayout.setTag(null);
    this.permissionNotStorage = (com.belvoria.rwenie.databinding.LayoutPermissionHaveNotStorageBinding) bindings[2];
    setContainedBinding(this.permissionNotStorage);
    setRootTag(root);
    // Stays last: it calls into the included binding, which is assigned just above.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the one defined bit, so hasPendingBindings answers true until executeBindings
        // resets it to 0.
        mDirtyFlags = 0x1L;
    }
    permissionNotStorage.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (permissionNotStorage.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing; any variableId yields true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    permissionNotStorage.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Cleared before forwarding, so a bit set while the child rebinds is kept for the next
        // pass.
        mDirtyFlags = 0;
    }
    executeBindingsOn(permissionNotStorage);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
