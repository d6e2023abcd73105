package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import org.horaapps.liz.ui.ThemedIcon;

/**
 * Binding for an album row: cover, check mark, texts and the more icon.
 */
public abstract class CardAlbumRowBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final ThemedIcon checkIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final View hookView;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView pathText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView typeText;

  public CardAlbumRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView,
      ThemedIcon checkIcon,
      LinearLayout contentLayout,
      TextView countText,
      ImageView coverImage,
      View hookView,
      ImageView moreIcon,
      TextView nameText,
      TextView pathText,
      TextView sizeText,
      TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.checkIcon = checkIcon;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.coverImage = coverImage;
    this.hookView = hookView;
    this.moreIcon = moreIcon;
    this.nameText = nameText;
    this.pathText = pathText;
    this.sizeText = sizeText;
    this.typeText = typeText;
  }
}
