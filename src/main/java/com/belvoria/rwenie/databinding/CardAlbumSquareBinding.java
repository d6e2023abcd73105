package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.views.SquareImageView;
import com.lihang.ShadowLayout;

/**
 * Binding for an album tile: preview, selection overlay, name, counts and path.
 */
public abstract class CardAlbumSquareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView albumBadge;

  @NonNull
  public final TextView albumCount;

  @NonNull
  public final TextView albumCountBadge;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final TextView albumPath;

  @NonNull
  public final SquareImageView albumPreview;

  @NonNull
  public final TextView albumSubtitle;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final ImageView optionsButton;

  @NonNull
  public final View previewMask;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final LinearLayout selectedOverlay;

  @NonNull
  public final ShadowLayout shadowLayout;

  public CardAlbumSquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView albumBadge,
      TextView albumCount,
      TextView albumCountBadge,
      TextView albumName,
      TextView albumPath,
      SquareImageView albumPreview,
      TextView albumSubtitle,
      LinearLayout cardLayout,
      ImageView optionsButton,
      View previewMask,
      ImageView selectedIcon,
      LinearLayout selectedOverlay,
      ShadowLayout shadowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumBadge = albumBadge;
    this.albumCount = albumCount;
    this.albumCountBadge = albumCountBadge;
    this.albumName = albumName;
    this.albumPath = albumPath;
    this.albumPreview = albumPreview;
    this.albumSubtitle = albumSubtitle;
    this.cardLayout = cardLayout;
    this.optionsButton = optionsButton;
    this.previewMask = previewMask;
    this.selectedIcon = selectedIcon;
    this.selectedOverlay = selectedOverlay;
    this.shadowLayout = shadowLayout;
  }
}
