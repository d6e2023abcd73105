package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a file tile: icon, type and folder marks, selection icon, name and info.
 */
public abstract class CardFileSquareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFolderMark;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textName;

  public CardFileSquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFolderMark,
      ImageView ivIcon,
      ImageView ivSelect,
      ImageView ivType,
      TextView textInfo,
      TextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFolderMark = ivFolderMark;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.ivType = ivType;
    this.textInfo = textInfo;
    this.textName = textName;
  }
}
