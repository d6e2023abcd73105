package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.widget.DrawableTextView;

/**
 * Binding for the album operation column: three items with their texts.
 */
public abstract class WidgetOperationColumnAlbumBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout item0;

  @NonNull
  public final DrawableTextView item0Text;

  @NonNull
  public final DrawableTextView item1Text;

  @NonNull
  public final LinearLayout item2;

  @NonNull
  public final DrawableTextView item2Text;

  public WidgetOperationColumnAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout item0,
      DrawableTextView item0Text,
      DrawableTextView item1Text,
      LinearLayout item2,
      DrawableTextView item2Text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item0 = item0;
    this.item0Text = item0Text;
    this.item1Text = item1Text;
    this.item2 = item2;
    this.item2Text = item2Text;
  }
}
