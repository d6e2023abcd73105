package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.views.SquareRelativeLayout;
import org.horaapps.liz.ui.ThemedIcon;

/**
 * Binding for a square media cell. The adapters read some views under two names (for example
 * textTitle and photoPath); both fields hold the same view.
 */
public abstract class CardPhotoSquareBinding extends ViewDataBinding {
  @NonNull
  public final ThemedIcon icFavorite;

  @NonNull
  public final ThemedIcon gifIcon;

  @NonNull
  public final ThemedIcon icPlay;

  @NonNull
  public final ThemedIcon playIcon;

  @NonNull
  public final ImageView icSafeLock;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final SquareRelativeLayout layoutMedia;

  @NonNull
  public final SquareRelativeLayout rootLayout;

  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView photoPath;

  public CardPhotoSquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ThemedIcon icFavorite,
      ThemedIcon icPlay,
      ImageView icSafeLock,
      ImageView ivCamera,
      ImageView ivPreview,
      ImageView ivSelect,
      SquareRelativeLayout layoutMedia,
      View overlayView,
      TextView textTip,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icFavorite = icFavorite;
    this.gifIcon = icFavorite;
    this.icPlay = icPlay;
    this.playIcon = icPlay;
    this.icSafeLock = icSafeLock;
    this.ivCamera = ivCamera;
    this.ivPreview = ivPreview;
    this.ivSelect = ivSelect;
    this.selectedIcon = ivSelect;
    this.layoutMedia = layoutMedia;
    this.rootLayout = layoutMedia;
    this.overlayView = overlayView;
    this.textTip = textTip;
    this.textTitle = textTitle;
    this.photoPath = textTitle;
  }
}
