/*
 * Holds references to a no-storage-permission notice: an image, a message text, an open-permission
 * text and the ConstraintLayout root. Here the root is one of the parent's own fields, so code
 * that includes this layout reaches it through rootLayout.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutPermissionHaveNotStorageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOpenPermission;

  /**
   * All four views are stored as passed.
   */
  public LayoutPermissionHaveNotStorageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, ConstraintLayout rootLayout, TextView tvMessage,
      TextView tvOpenPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.tvMessage = tvMessage;
    this.tvOpenPermission = tvOpenPermission;
  }
}
