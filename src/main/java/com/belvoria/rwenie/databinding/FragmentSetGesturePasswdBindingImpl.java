/*
 * Fills the pattern-lock binding from an inflated tree. sViewsWithIds gives each id a slot,
 * mapBindings collects the views into a seven-slot array, and the constructor casts slots 1 to 6
 * into the parent's fields while keeping slot 0 as the root. A single dirty flag tracks pending
 * work; executeBindings only clears it because there are no data variables.
 */
package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.andrognito.patternlockview.PatternLockView;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.widget.DrawableTextView;

public class FragmentSetGesturePasswdBindingImpl extends FragmentSetGesturePasswdBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts, so mapBindings needs only the id table.
    sIncludes = null;
    // Slot numbers must match the casts in the array constructor: for example, tips at 1 becomes
    // tipsText and error at 3 becomes errorText.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tips, 1);
    sViewsWithIds.put(R.id.lockview, 2);
    sViewsWithIds.put(R.id.error, 3);
    sViewsWithIds.put(R.id.left, 4);
    sViewsWithIds.put(R.id.right, 5);
    sViewsWithIds.put(R.id.tv_forget_password, 6);
  }
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * -1 means dirty before the first pass, and hasPendingBindings reports true for any nonzero
   * value.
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

  public FragmentSetGesturePasswdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // An array size of 7 covers the root in slot 0 plus the six id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public FragmentSetGesturePasswdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (Button) bindings[4]
        , (PatternLockView) bindings[2]
        , (Button) bindings[5]
        , (TextView) bindings[1]
        , (DrawableTextView) bindings[6]
        );
    // The root is slot 0 and is kept in this class, not in the parent's fields.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules the first rebind.
    invalidateAll();
  }

}
