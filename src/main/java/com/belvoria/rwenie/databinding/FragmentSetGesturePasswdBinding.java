/*
 * Holds typed references to the views of a pattern-lock screen: the lock view, a tips line, an
 * error line, left and right buttons, and a forgot-password text. The views come in once through
 * the constructor and stay fixed in final fields.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.andrognito.patternlockview.PatternLockView;
import com.belvoria.rwenie.widget.DrawableTextView;

public abstract class FragmentSetGesturePasswdBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final PatternLockView patternLockView;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final DrawableTextView forgetPasswordText;

  /**
   * Arguments are stored one to one. The subclass passes zero for the local field count because it
   * observes no fields.
   */
  public FragmentSetGesturePasswdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView errorText, Button leftButton, PatternLockView patternLockView,
      Button rightButton, TextView tipsText, DrawableTextView forgetPasswordText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorText = errorText;
    this.leftButton = leftButton;
    this.patternLockView = patternLockView;
    this.rightButton = rightButton;
    this.tipsText = tipsText;
    this.forgetPasswordText = forgetPasswordText;
  }
}
