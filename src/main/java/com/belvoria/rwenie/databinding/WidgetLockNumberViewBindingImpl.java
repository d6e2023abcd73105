package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.R;

/**
 * Widget binding with no variables; rebinding only resets the dirty flags.
 */
public class WidgetLockNumberViewBindingImpl extends WidgetLockNumberViewBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dots_layout, 1);
    sViewsWithIds.put(R.id.dot1, 2);
    sViewsWithIds.put(R.id.dot2, 3);
    sViewsWithIds.put(R.id.dot3, 4);
    sViewsWithIds.put(R.id.dot4, 5);
    sViewsWithIds.put(R.id.dot5, 6);
    sViewsWithIds.put(R.id.dot6, 7);
    sViewsWithIds.put(R.id.error_text, 8);
    sViewsWithIds.put(R.id.btn_num1, 9);
    sViewsWithIds.put(R.id.btn_num2, 10);
    sViewsWithIds.put(R.id.btn_num3, 11);
    sViewsWithIds.put(R.id.btn_num4, 12);
    sViewsWithIds.put(R.id.btn_num5, 13);
    sViewsWithIds.put(R.id.btn_num6, 14);
    sViewsWithIds.put(R.id.btn_num7, 15);
    sViewsWithIds.put(R.id.btn_num8, 16);
    sViewsWithIds.put(R.id.btn_num9, 17);
    sViewsWithIds.put(R.id.btn_clear, 18);
    sViewsWithIds.put(R.id.btn_num0, 19);
    sViewsWithIds.put(R.id.btn_delete, 20);
    sViewsWithIds.put(R.id.reset_password, 21);
  }
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * -1 keeps hasPendingBindings true until the first executeBindings.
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

  public WidgetLockNumberViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 22 slots: the root plus 21 mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  public WidgetLockNumberViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[18]
        , (TextView) bindings[20]
        , (TextView) bindings[19]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[8]
        , (TextView) bindings[21]
        );
    // Slot 0 always holds the root view.
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag used to find the root during mapping.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
