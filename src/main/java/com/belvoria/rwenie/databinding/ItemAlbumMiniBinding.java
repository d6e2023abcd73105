/*
 * Holds references to a compact album row's hook and more icons, set once from the constructor.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAlbumMiniBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icHook;

  @NonNull
  public final ImageView icMore;

  /**
   * Passes the root and field count to the base binding, then stores the hook and more icons in
   * final fields.
   */
  public ItemAlbumMiniBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icFolder, ImageView icHook, ImageView icMore, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icHook = icHook;
    this.icMore = icMore;
  }
}
