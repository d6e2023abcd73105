package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Title bar icons of the safe album screen: mode, grouping, layout and create folder.
 */
public abstract class ViewFragmentTitleContentSafeAlbumBinding extends ViewDataBinding {
  @NonNull
  public final ImageView createFolder;

  @NonNull
  public final ImageView groupingMode;

  @NonNull
  public final ImageView layout;

  @NonNull
  public final ImageView mode;

  public ViewFragmentTitleContentSafeAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView createFolder,
      ImageView groupingMode,
      ImageView layout,
      ImageView mode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createFolder = createFolder;
    this.groupingMode = groupingMode;
    this.layout = layout;
    this.mode = mode;
  }
}
