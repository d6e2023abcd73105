package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the lock type chooser: a gesture and a number option, each with icon and text.
 */
public abstract class ViewChooseLockTypeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout gesture;

  @NonNull
  public final ImageView gestureIcon;

  @NonNull
  public final TextView gestureText;

  @NonNull
  public final LinearLayout number;

  @NonNull
  public final ImageView numberIcon;

  @NonNull
  public final TextView numberText;

  public ViewChooseLockTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout gesture,
      ImageView gestureIcon,
      TextView gestureText,
      LinearLayout number,
      ImageView numberIcon,
      TextView numberText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gesture = gesture;
    this.gestureIcon = gestureIcon;
    this.gestureText = gestureText;
    this.number = number;
    this.numberIcon = numberIcon;
    this.numberText = numberText;
  }
}
