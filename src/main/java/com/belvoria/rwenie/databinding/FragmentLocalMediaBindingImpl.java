/*
 * Builds the local-media screen binding from an inflated root and keeps it paired with its
 * included bottom-encryption binding. The static tables give mapBindings a seven-slot layout, and
 * the constructor casts the slots into base fields and clears the tags. A long of dirty bits ties
 * invalidateAll, child change callbacks, hasPendingBindings and executeBindings together.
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

public class FragmentLocalMediaBindingImpl extends FragmentLocalMediaBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, 
            new String[] {"view_bottom_encryption"},
            new int[] {4},
            new int[] { R.layout.view_bottom_encryption});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.empty, 3);
    sViewsWithIds.put(R.id.swipe_refresh, 5);
    // R.id.media goes to slot 6, which the constructor passes as the RecyclerView argument.
    sViewsWithIds.put(R.id.media, 6);
  }

  // views
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout innerLayout;

  public FragmentLocalMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public FragmentLocalMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.belvoria.rwenie.databinding.ViewBottomEncryptionBinding) bindings[4]
        , (android.view.View) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
        );

    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag that mapBindings used to find this view, so the view no longer carries that
    // marker.
    this.rootLayout.setTag(null);
    this.linearLayout = (android.widget.LinearLayout) bindings[1];
    this.linearLayout.setTag(null);
    this.innerLayout = (android.widget.RelativeLayout) bindings[2];
    this.innerLayout.setTag(null);
    // Tags the root with this binding so the binding can be looked up from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The child keeps its own dirty state, so it is invalidated as well. requestRebind then
    // schedules executeBindings instead of running it here.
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
    // A clean parent still reports pending work while the included binding has any.
    if (viewBottomEncryption.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and returns true for every variableId.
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
    // Only fieldId 0 from the child sets bit 0x1; any other id returns false and leaves the flags
    // unchanged.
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
        // Flags are cleared under the lock before the child runs, so a change raised while the
        // child rebinds sets a fresh bit instead of being wiped.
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
