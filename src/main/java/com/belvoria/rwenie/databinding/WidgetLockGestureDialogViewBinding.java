package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.andrognito.patternlockview.PatternLockView;

/**
 * Binding for the gesture lock in a dialog: help text, pattern view and error text.
 */
public abstract class WidgetLockGestureDialogViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final PatternLockView patternLockView;

  public WidgetLockGestureDialogViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorText,
      TextView helpText,
      PatternLockView patternLockView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorText = errorText;
    this.helpText = helpText;
    this.patternLockView = patternLockView;
  }
}
