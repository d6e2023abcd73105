package com.belvoria.rwenie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.leinardi.android.speeddial.SpeedDialView;

/**
 * Binding for the speed dial widget: the dimming mask and the speed dial.
 */
public abstract class WidgetFloatingActionButtonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View mask;

  @NonNull
  public final SpeedDialView speedDial;

  public WidgetFloatingActionButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View mask,
      SpeedDialView speedDial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mask = mask;
    this.speedDial = speedDial;
  }
}
