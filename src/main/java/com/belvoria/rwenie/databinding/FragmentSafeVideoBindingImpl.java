/*
 * Builds the safe-video fragment binding from an inflated view tree. The static tables tell
 * mapBindings which slot each view and the included permission layout go into, and the array
 * constructor casts those slots into the typed fields. A single dirty flag tracks pending work.
 * Execute, pending, invalidate and lifecycle calls are also forwarded to the nested permission
 * binding so the two stay in step. Nothing is bound from data: executing only clears flags.
 */
package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belvoria.rwenie.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentSafeVideoBindingImpl extends FragmentSafeVideoBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Ten slots, matching the count passed to mapBindings: slot 0 is the root, 1 the content
    // frame, 2 the included layout, and 3 to 9 the views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // The layout included inside slot 1, the content frame, is placed in slot 2 as its own
    // binding, inflated from the permission layout.
    sIncludes.setIncludes(1, 
        new String[] {"layout_permission_have_not_storage"},
        new int[] {2},
        new int[] {R.layout.layout_permission_have_not_storage});
    // Maps view ids to slots. The array constructor reads slot 9 as the fab, slot 3 as the refresh
    // container and so on, so changing a number here means changing the matching cast.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.swipe_refresh, 3);
    sViewsWithIds.put(R.id.rl_display_type, 4);
    sViewsWithIds.put(R.id.tv_display_type_media, 5);
    sViewsWithIds.put(R.id.ic_display_type_media, 6);
    sViewsWithIds.put(R.id.ic_eye, 7);
    sViewsWithIds.put(R.id.recycler_view, 8);
    sViewsWithIds.put(R.id.fab, 9);
  }
  @NonNull
  public final RelativeLayout rootLayout;

  @Nullable
  public final LayoutPermissionHaveNotStorageBinding layoutPermissionBinding;

  /**
   * Starts at -1 so it reads as dirty before the first executeBindings; invalidateAll sets it to 1
   * and executeBindings clears it to 0.
   */
  public long dirtyFlags = -1L;

  /**
   * Returns true for any id and keeps no value.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // The nested binding runs after this binding's flag is cleared, so its pending state is
    // handled in the same pass.
    executeBindingsOn(layoutPermissionBinding);
  }
  @Override
  public boolean hasPendingBindings() {
      synchronized (this) {
      if (dirtyFlags != 0) {
          return true;
      }
      }
      // Pending work in the included layout counts as pending here, so anything waiting on this
      // binding also waits for the nested one.
      if (layoutPermissionBinding.hasPendingBindings()) {
          return true;
      }
    return false;
}

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    // The invalidation reaches the included binding before requestRebind schedules a pass.
    layoutPermissionBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // The included binding gets the same lifecycle owner as this one.
      layoutPermissionBinding.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Returns false for every change, since the local field count is zero and no fields are
   * observed.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * mapBindings walks the root and fills a ten-slot array using sIncludes and sViewsWithIds.
   */
  public FragmentSafeVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public FragmentSafeVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FloatingActionButton) bindings[9]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (FrameLayout) bindings[1]
        , (RecyclerView) bindings[8]
        , (RelativeLayout) bindings[4]
        , (SmartRefreshLayout) bindings[3]
        , (TextView) bindings[5]
        );
    // The content frame and root were found during mapping; their tags are reset to null once the
    // references are held.
    this.contentFrame.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.layoutPermissionBinding = (LayoutPermissionHaveNotStorageBinding) bindings[2];
    // Registers the included binding as a child of this binding in the base class.
    setContainedBinding(this.layoutPermissionBinding);
    // Stores this binding on the root view so it can be looked up from the view later.
    setRootTag(root);
    // Sets the flag to 1, invalidates the included binding and schedules the first rebind.
    invalidateAll();
  }

}
