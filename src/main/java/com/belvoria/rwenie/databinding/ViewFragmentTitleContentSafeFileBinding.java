package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Title bar icons of the safe file screen: layout and create folder.
 */
public abstract class ViewFragmentTitleContentSafeFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView createFolder;

  @NonNull
  public final ImageView layout;

  public ViewFragmentTitleContentSafeFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView createFolder,
      ImageView layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createFolder = createFolder;
    this.layout = layout;
  }
}
