/*
 * Holds the LinearLayout root of a popup menu's content, stored once by the constructor as the
 * binding's only view reference.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopupMenuContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public PopupMenuContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
