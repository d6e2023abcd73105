package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the number lock in a dialog: help text, six dots, error text and the keypad.
 */
public abstract class WidgetLockNumberDialogViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClear;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnNum0;

  @NonNull
  public final TextView btnNum1;

  @NonNull
  public final TextView btnNum2;

  @NonNull
  public final TextView btnNum3;

  @NonNull
  public final TextView btnNum4;

  @NonNull
  public final TextView btnNum5;

  @NonNull
  public final TextView btnNum6;

  @NonNull
  public final TextView btnNum7;

  @NonNull
  public final TextView btnNum8;

  @NonNull
  public final TextView btnNum9;

  @NonNull
  public final ImageView dot1;

  @NonNull
  public final ImageView dot2;

  @NonNull
  public final ImageView dot3;

  @NonNull
  public final ImageView dot4;

  @NonNull
  public final ImageView dot5;

  @NonNull
  public final ImageView dot6;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView helpText;

  public WidgetLockNumberDialogViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnClear,
      TextView btnDelete,
      TextView btnNum0,
      TextView btnNum1,
      TextView btnNum2,
      TextView btnNum3,
      TextView btnNum4,
      TextView btnNum5,
      TextView btnNum6,
      TextView btnNum7,
      TextView btnNum8,
      TextView btnNum9,
      ImageView dot1,
      ImageView dot2,
      ImageView dot3,
      ImageView dot4,
      ImageView dot5,
      ImageView dot6,
      LinearLayout dotsLayout,
      TextView errorText,
      TextView helpText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.btnDelete = btnDelete;
    this.btnNum0 = btnNum0;
    this.btnNum1 = btnNum1;
    this.btnNum2 = btnNum2;
    this.btnNum3 = btnNum3;
    this.btnNum4 = btnNum4;
    this.btnNum5 = btnNum5;
    this.btnNum6 = btnNum6;
    this.btnNum7 = btnNum7;
    this.btnNum8 = btnNum8;
    this.btnNum9 = btnNum9;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.dot5 = dot5;
    this.dot6 = dot6;
    this.dotsLayout = dotsLayout;
    this.errorText = errorText;
    this.helpText = helpText;
  }
}
