package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the calculator's password prompt: the password field and the forgot link.
 */
public abstract class ViewCalculatorInputPasswdDialogBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvForgotPassword;

  public ViewCalculatorInputPasswdDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPassword,
      TextView tvForgotPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword = etPassword;
    this.tvForgotPassword = tvForgotPassword;
  }
}
