/*
 * Builds the local-file screen binding from an inflated root view and keeps it in step with its
 * included bottom-encryption binding. The static tables tell mapBindings where each view lands in
 * a ten-slot array. The second constructor casts those slots into the base fields, clears the
 * layout tags and marks everything dirty. A single long of dirty bits tracks pending work:
 * invalidateAll and child change callbacks set bits, hasPendingBindings reads them along with the
 * child's state, and executeBindings clears them and forwards to the child.
 */
package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.R;

public class FragmentLocalFileBindingImpl extends FragmentLocalFileBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Ten slots: 0 to 2 are the tagged root, linear and inner layouts, 3 and 5 to 9 are views
    // found by id, and 4 is the included layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // The include sits inside the view in slot 1 and its binding is stored in slot 4, which is why
    // the constructor casts bindings[4] to ViewBottomEncryptionBinding.
    sIncludes.setIncludes(1, 
            new String[] {"view_bottom_encryption"},
            new int[] {4},
            new int[] { R.layout.view_bottom_encryption});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.empty, 3);
    sViewsWithIds.put(R.id.swipe_refresh, 5);
    sViewsWithIds.put(R.id.path_scroll_view, 6);
    sViewsWithIds.put(R.id.path_tv, 7);
    sViewsWithIds.put(R.id.recyclerView, 8);
    sViewsWithIds.put(R.id.fileOperationColumn, 9);
  }

  // views
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout innerLayout;

  public FragmentLocalFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and fills the array that the other constructor reads. The 10
    // must match the slot count given to sIncludes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public FragmentLocalFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observable local fields; field 0 is the included binding, which
    // onFieldChange dispatches on.
    super(bindingComponent, root, 1
        , (com.belvoria.rwenie.databinding.ViewBottomEncryptionBinding) bindings[4]
        , (android.view.View) bindings[3]
        , (com.belvoria.rwenie.widget.OperationColumnFile) bindings[9]
        , (android.widget.HorizontalScrollView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
        );

    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.linearLayout = (android.widget.LinearLayout) bindings[1];
    this.linearLayout.setTag(null);
    this.innerLayout = (android.widget.RelativeLayout) bindings[2];
    this.innerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets 0x2, so hasPendingBindings reports true until executeBindings runs; a later child
        // change with fieldId 0 ORs in 0x1, giving 0x3.
        mDirtyFlags = 0x2L;
    }
    viewBottomEncryption.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (viewBottomEncryption.hasPendingBindings()) {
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
    viewBottomEncryption.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onBottomEncryptionChange((com.belvoria.rwenie.databinding.ViewBottomEncryptionBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onBottomEncryptionChange(ViewBottomEncryptionBinding ViewBottomEncryption, int fieldId) {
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
    executeBindingsOn(viewBottomEncryption);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewBottomEncryption
      flag 1 (0x2L): null
    flag mapping end*/
}
