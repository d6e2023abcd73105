/*
 * Builds the safe-album screen binding from an inflated root view. Thirteen slots are mapped, ten
 * are cast into base fields, and the root, a frame layout and an included storage-permission
 * binding are kept here. No local fields are observed, so change callbacks are ignored and dirty
 * bits come only from invalidateAll. hasPendingBindings and executeBindings still consult the
 * included binding and forward to it.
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

public class FragmentSafeAlbumBindingImpl extends FragmentSafeAlbumBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, slot 1 the frame layout holding the include, slot 2 the include's
    // binding, and slots 3 to 12 the views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(1, 
            new String[] {"layout_permission_have_not_storage"},
            new int[] {2},
            new int[] { R.layout.layout_permission_have_not_storage});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.swipe_refresh, 3);
    sViewsWithIds.put(R.id.rl_display_type, 4);
    sViewsWithIds.put(R.id.tv_display_type_media, 5);
    sViewsWithIds.put(R.id.ic_display_type_media, 6);
    sViewsWithIds.put(R.id.tv_display_type_album, 7);
    sViewsWithIds.put(R.id.ic_eye, 8);
    sViewsWithIds.put(R.id.main_container, 9);
    sViewsWithIds.put(R.id.recycler_view, 10);
    sViewsWithIds.put(R.id.recycler_view2, 11);
    sViewsWithIds.put(R.id.fab, 12);
  }

  // views
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @Nullable
  public final LayoutPermissionHaveNotStorageBinding permissionNotStorage;

  public FragmentSafeAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  public FragmentSafeAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable local fields, which is why onFieldChange below has no cases.
    super(bindingComponent, root, 0
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.FrameLayout) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (android.widget.RelativeLayout) bindings[4]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        );

    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.frameLayout = (android.widget.FrameLayout) bindings[1];
    this.frameLayout.setTag(null);
    this.permissionNotStorage = (com.belvoria.rwenie.databinding.LayoutPermissionHaveNotStorageBinding) bindings[2];
    // The include field exists only in this subclass, so it is linked here. It must be assigned
    // before invalidateAll below, which calls into it.
    setContainedBinding(this.permissionNotStorage);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // With a single flag, bit 0 (0x1) is the stale marker here, not 0x2 as in screens with an
        // observed child.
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
    // Returns false for every call, since no local field is registered to report a change.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Flags are reset before the child is rebound; executeBindingsOn handles the child's own
    // pending state.
    executeBindingsOn(permissionNotStorage);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
