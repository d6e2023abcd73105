package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.R;
import com.belvoria.rwenie.views.SquareRelativeLayout;
import org.horaapps.liz.ui.ThemedIcon;

/**
 * Cell binding with no variables; rebinding only resets the dirty flags.
 */
public class CardPhotoSquareBindingImpl extends CardPhotoSquareBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_preview, 1);
    sViewsWithIds.put(R.id.overlay_view, 2);
    sViewsWithIds.put(R.id.ic_play, 3);
    sViewsWithIds.put(R.id.text_title, 4);
    sViewsWithIds.put(R.id.ic_favorite, 5);
    sViewsWithIds.put(R.id.ic_safe_lock, 6);
    sViewsWithIds.put(R.id.iv_camera, 7);
    sViewsWithIds.put(R.id.text_tip, 8);
    sViewsWithIds.put(R.id.iv_select, 9);
  }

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

  public CardPhotoSquareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the root plus 9 mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public CardPhotoSquareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ThemedIcon) bindings[5]
        , (ThemedIcon) bindings[3]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (ImageView) bindings[1]
        , (ImageView) bindings[9]
        , (SquareRelativeLayout) bindings[0]
        , (View) bindings[2]
        , (TextView) bindings[8]
        , (TextView) bindings[4]
        );
    // Slot 0 is the root, passed to the base class above; its tag is cleared here.
    this.layoutMedia.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
