/*
 * Fills the numeric-passcode binding from an inflated tree. The id table assigns 25 views to slots
 * 1 to 25, mapBindings gathers them plus the root into a 26-slot array, and the array constructor
 * casts each slot into a parent constructor argument. The six circular indicators, digit keys,
 * clear, delete, both buttons, the message and tips texts, and the forgot-password text are all
 * fixed at construction. A single dirty flag records pending work, and executeBindings clears it
 * without binding any data.
 */
package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.R;
import com.belvoria.rwenie.widget.DrawableTextView;

public class FragmentSetNumberPasswdBindingImpl extends FragmentSetNumberPasswdBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow layout order: tips 1, input container 2, six indicators 3 to 8, message 9,
    // lockview 10, digits one to nine at 11 to 19, clear 20, digit zero 21, delete 22, left 23,
    // right 24, forgot-password 25.
    sViewsWithIds.put(R.id.tips, 1);
    sViewsWithIds.put(R.id.input_container, 2);
    sViewsWithIds.put(R.id.circular1, 3);
    sViewsWithIds.put(R.id.circular2, 4);
    sViewsWithIds.put(R.id.circular3, 5);
    sViewsWithIds.put(R.id.circular4, 6);
    sViewsWithIds.put(R.id.circular5, 7);
    sViewsWithIds.put(R.id.circular6, 8);
    sViewsWithIds.put(R.id.message, 9);
    sViewsWithIds.put(R.id.lockview, 10);
    sViewsWithIds.put(R.id.number1, 11);
    sViewsWithIds.put(R.id.number2, 12);
    sViewsWithIds.put(R.id.number3, 13);
    sViewsWithIds.put(R.id.number4, 14);
    sViewsWithIds.put(R.id.number5, 15);
    sViewsWithIds.put(R.id.number6, 16);
    sViewsWithIds.put(R.id.number7, 17);
    sViewsWithIds.put(R.id.number8, 18);
    sViewsWithIds.put(R.id.number9, 19);
    sViewsWithIds.put(R.id.clear, 20);
    sViewsWithIds.put(R.id.number0, 21);
    sViewsWithIds.put(R.id.delete, 22);
    sViewsWithIds.put(R.id.left, 23);
    sViewsWithIds.put(R.id.right, 24);
    sViewsWithIds.put(R.id.tv_forget_password, 25);
  }
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * -1 marks the binding dirty until the first executeBindings sets the flag to 0.
   */
  public long dirtyFlags = -1L;

  /**
   * Accepts any id and keeps nothing.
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

  /**
   * No fields are observed, so no change ever triggers a rebind.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public FragmentSetNumberPasswdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 26 is the highest slot, 25, plus one for the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  public FragmentSetNumberPasswdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the parent constructor's parameter order, not slot order. For example, clear
    // (20) and delete (22) come right after the six indicators, and digit zero (21) comes before
    // digits one to nine (11 to 19). Reordering either side breaks the field assignment.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (ImageView) bindings[8]
        , (ImageView) bindings[20]
        , (ImageView) bindings[22]
        , (LinearLayout) bindings[2]
        , (Button) bindings[23]
        , (LinearLayout) bindings[10]
        , (TextView) bindings[9]
        , (TextView) bindings[21]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (TextView) bindings[19]
        , (Button) bindings[24]
        , (TextView) bindings[1]
        , (DrawableTextView) bindings[25]
        );
    // Slot 0 is the root; its tag is cleared after mapping.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules the first rebind.
    invalidateAll();
  }

}
