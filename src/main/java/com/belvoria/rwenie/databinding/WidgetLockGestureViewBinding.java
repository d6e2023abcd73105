package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.andrognito.patternlockview.PatternLockView;

/**
 * Binding for the gesture lock screen: pattern view, error text and the reset link.
 */
public abstract class WidgetLockGestureViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorText;

  @NonNull
  public final PatternLockView patternLockView;

  @NonNull
  public final TextView resetPassword;

  public WidgetLockGestureViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorText,
      PatternLockView patternLockView,
      TextView resetPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorText = errorText;
    this.patternLockView = patternLockView;
    this.resetPassword = resetPassword;
  }
}
