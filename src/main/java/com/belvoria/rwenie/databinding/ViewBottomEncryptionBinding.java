package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the bottom encryption bar: target chooser, target name and the encrypt button.
 */
public abstract class ViewBottomEncryptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView encryptBtn;

  @NonNull
  public final LinearLayout targetChooser;

  @NonNull
  public final TextView targetTv;

  public ViewBottomEncryptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView encryptBtn,
      LinearLayout targetChooser,
      TextView targetTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.encryptBtn = encryptBtn;
    this.targetChooser = targetChooser;
    this.targetTv = targetTv;
  }
}
