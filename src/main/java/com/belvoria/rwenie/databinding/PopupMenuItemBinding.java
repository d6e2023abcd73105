package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for one popup menu entry: icon and name, with a separator below them.
 */
public abstract class PopupMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final View separator;

  public PopupMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container,
      ImageView icon,
      TextView name,
      View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.name = name;
    this.separator = separator;
  }
}
