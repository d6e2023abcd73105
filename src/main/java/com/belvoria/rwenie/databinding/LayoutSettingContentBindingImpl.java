/*
 * Fills the settings content binding. The id table gives twelve entries slots 1 to 12: update_pw,
 * update_pw_type, update_question, camouflage, split_camouflage, intrusion_protection,
 * privilege_transfer, user_agreement, privacy_policy, settings, about and dev. mapBindings gathers
 * them with the root into a thirteen-slot array, and the constructor casts each slot for the
 * parent. A single dirty flag tracks pending work; there is no data to bind.
 */
package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.R;

public class LayoutSettingContentBindingImpl extends LayoutSettingContentBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers follow layout order, not argument order: the constructor passes about (11)
    // first and update_pw (1) ninth.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.update_pw, 1);
    sViewsWithIds.put(R.id.update_pw_type, 2);
    sViewsWithIds.put(R.id.update_question, 3);
    sViewsWithIds.put(R.id.camouflage, 4);
    // split_camouflage is cast to plain View; every other id slot is cast to LinearLayout.
    sViewsWithIds.put(R.id.split_camouflage, 5);
    sViewsWithIds.put(R.id.intrusion_protection, 6);
    sViewsWithIds.put(R.id.privilege_transfer, 7);
    sViewsWithIds.put(R.id.user_agreement, 8);
    sViewsWithIds.put(R.id.privacy_policy, 9);
    sViewsWithIds.put(R.id.settings, 10);
    sViewsWithIds.put(R.id.about, 11);
    sViewsWithIds.put(R.id.dev, 12);
  }
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * -1 reads as pending until executeBindings clears it.
   */
  public long dirtyFlags = -1L;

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
  }
  @Override
  public boolean hasPendingBindings() {
      synchronized (this) {
      if (dirtyFlags != 0) {
          return true;
      }
      }
    return false;
}

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public LayoutSettingContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots: the root at 0 plus ids 1 to 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  public LayoutSettingContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments go in alphabetical order of id name, about, camouflage, dev and so on, so each
    // slot index must sit in the matching position.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[10]
        , (View) bindings[5]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[8]
        );
    // Slot 0 is the LinearLayout root; its tag is cleared after mapping.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules the first pass.
    invalidateAll();
  }

}
