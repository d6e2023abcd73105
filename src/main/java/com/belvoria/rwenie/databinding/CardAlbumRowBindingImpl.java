package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.R;
import org.horaapps.liz.ui.ThemedIcon;

/**
 * Row binding with no variables; rebinding only resets the dirty flags.
 */
public class CardAlbumRowBindingImpl extends CardAlbumRowBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.background_view, 1);
    sViewsWithIds.put(R.id.content_layout, 2);
    sViewsWithIds.put(R.id.cover_image, 3);
    sViewsWithIds.put(R.id.check_icon, 4);
    sViewsWithIds.put(R.id.name_text, 5);
    sViewsWithIds.put(R.id.hook_view, 6);
    sViewsWithIds.put(R.id.count_text, 7);
    sViewsWithIds.put(R.id.type_text, 8);
    sViewsWithIds.put(R.id.size_text, 9);
    sViewsWithIds.put(R.id.path_text, 10);
    sViewsWithIds.put(R.id.more_icon, 11);
  }
  @NonNull
  public final FrameLayout rootLayout;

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

  public CardAlbumRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 slots: the root plus 11 mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  public CardAlbumRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (ThemedIcon) bindings[4]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[7]
        , (ImageView) bindings[3]
        , (View) bindings[6]
        , (ImageView) bindings[11]
        , (TextView) bindings[5]
        , (TextView) bindings[10]
        , (TextView) bindings[9]
        , (TextView) bindings[8]
        );
    // Slot 0 always holds the root view.
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the tag used to find the root during mapping.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
