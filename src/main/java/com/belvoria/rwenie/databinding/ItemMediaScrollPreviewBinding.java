/*
 * Holds the single media image view of a scrolling preview item, set once from the constructor.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMediaScrollPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMedia;

  /**
   * Passes the root to the base binding, then stores the image view.
   */
  public ItemMediaScrollPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMedia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMedia = ivMedia;
  }
}
