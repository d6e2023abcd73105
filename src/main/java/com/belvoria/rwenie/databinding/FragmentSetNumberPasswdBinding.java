package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.widget.DrawableTextView;

/**
 * Typed view references for the number-password setup layout. The parameters follow the Impl's
 * order (by id: circular1 ... tv_forget_password); the fields carry the names the fragment reads.
 */
public abstract class FragmentSetNumberPasswdBinding extends ViewDataBinding {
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
  public final ImageView clearInputButton;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView number0;

  @NonNull
  public final TextView number1;

  @NonNull
  public final TextView number2;

  @NonNull
  public final TextView number3;

  @NonNull
  public final TextView number4;

  @NonNull
  public final TextView number5;

  @NonNull
  public final TextView number6;

  @NonNull
  public final TextView number7;

  @NonNull
  public final TextView number8;

  @NonNull
  public final TextView number9;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final DrawableTextView forgetPasswordText;

  public FragmentSetNumberPasswdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView circular1, ImageView circular2, ImageView circular3, ImageView circular4,
      ImageView circular5, ImageView circular6, ImageView clear, ImageView delete,
      LinearLayout inputContainer, Button left, LinearLayout lockview, TextView message,
      TextView number0, TextView number1, TextView number2, TextView number3, TextView number4,
      TextView number5, TextView number6, TextView number7, TextView number8, TextView number9,
      Button right, TextView tips, DrawableTextView tvForgetPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dot1 = circular1;
    this.dot2 = circular2;
    this.dot3 = circular3;
    this.dot4 = circular4;
    this.dot5 = circular5;
    this.dot6 = circular6;
    this.clearInputButton = clear;
    this.deleteButton = delete;
    this.dotsLayout = inputContainer;
    this.leftButton = left;
    this.errorText = message;
    this.number0 = number0;
    this.number1 = number1;
    this.number2 = number2;
    this.number3 = number3;
    this.number4 = number4;
    this.number5 = number5;
    this.number6 = number6;
    this.number7 = number7;
    this.number8 = number8;
    this.number9 = number9;
    this.rightButton = right;
    this.tipsText = tips;
    this.forgetPasswordText = tvForgetPassword;
  }
}
