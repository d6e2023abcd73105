/*
 * Holds typed references to the views of a fragment layout: a floating action button, a refresh
 * container around a list, a display-type row with a text label and an eye icon, and a content
 * frame. A subclass looks the views up and passes them in once through the constructor. The fields
 * are final, so each reference stays fixed for the life of the binding.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentSafeVideoBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView icEye;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlDisplayType;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvDisplayTypeMedia;

  /**
   * Each view argument is stored as given. The local field count goes to the base binding, and
   * FragmentSafeVideoBindingImpl passes zero for it.
   */
  public FragmentSafeVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, ImageView icDisplayTypeMedia, ImageView icEye,
      FrameLayout contentFrame, RecyclerView recyclerView, RelativeLayout rlDisplayType,
      SmartRefreshLayout swipeRefresh, TextView tvDisplayTypeMedia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.icEye = icEye;
    this.contentFrame = contentFrame;
    this.recyclerView = recyclerView;
    this.rlDisplayType = rlDisplayType;
    this.swipeRefresh = swipeRefresh;
    this.tvDisplayTypeMedia = tvDisplayTypeMedia;
  }
}
