/*
 * Declares the intrusion protection screen's binding fields: the included header binding, a linear
 * container and a switch. The constructor receives several more images and a text view but keeps
 * only those three, and registers the header as a contained binding.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityIntrusionProtectionBinding extends ViewDataBinding {
  @NonNull
  public final ViewHeaderBinding viewHeader;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final Switch switchControl;

  public ActivityIntrusionProtectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewHeaderBinding viewHeader, ImageView appCatch, ImageView bkImg,
      ImageView ivTopBk, LinearLayout linearContainer, ImageView lock, Switch switchControl,
      TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewHeader = viewHeader;
    // Makes this binding drive the header's rebinds; it reads the field set just above.
    setContainedBinding(this.viewHeader);
    this.linearContainer = linearContainer;
    this.switchControl = switchControl;
  }
}
