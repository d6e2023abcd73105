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
import com.belvoria.rwenie.views.SquareImageView;
import com.lihang.ShadowLayout;

/**
 * Tile binding with no variables; rebinding only resets the dirty flags.
 */
public class CardAlbumSquareBindingImpl extends CardAlbumSquareBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.shadow_layout, 1);
    sViewsWithIds.put(R.id.card_layout, 2);
    sViewsWithIds.put(R.id.iv_preview, 3);
    sViewsWithIds.put(R.id.preview_mask, 4);
    sViewsWithIds.put(R.id.album_badge, 5);
    sViewsWithIds.put(R.id.album_count_badge, 6);
    sViewsWithIds.put(R.id.selected_icon, 7);
    sViewsWithIds.put(R.id.selected_overlay, 8);
    sViewsWithIds.put(R.id.album_name, 9);
    sViewsWithIds.put(R.id.album_count, 10);
    sViewsWithIds.put(R.id.album_subtitle, 11);
    sViewsWithIds.put(R.id.album_path, 12);
    sViewsWithIds.put(R.id.options_button, 13);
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

  public CardAlbumSquareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots: the root plus 13 mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  public CardAlbumSquareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (TextView) bindings[10]
        , (TextView) bindings[6]
        , (TextView) bindings[9]
        , (TextView) bindings[12]
        , (SquareImageView) bindings[3]
        , (TextView) bindings[11]
        , (LinearLayout) bindings[2]
        , (ImageView) bindings[13]
        , (View) bindings[4]
        , (ImageView) bindings[7]
        , (LinearLayout) bindings[8]
        , (ShadowLayout) bindings[1]
        );
    // Slot 0 always holds the root view.
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the tag used to find the root during mapping.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
