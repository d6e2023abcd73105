/*
 * Holds typed references to a safe-album screen's views: a floating action button, display-type
 * text and icon views, an eye icon, two lists, a display-type container and a SmartRefreshLayout.
 * The subclass resolves them from the layout and passes them in, and this class stores them.
 * Unlike the local-file and local-media bindings, it has no included binding to link.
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

public abstract class FragmentSafeAlbumBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView icDisplayTypeMedia;

  @NonNull
  public final ImageView icEye;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RelativeLayout rlDisplayType;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvDisplayTypeAlbum;

  @NonNull
  public final TextView tvDisplayTypeMedia;

  /**
   * Parameters are in alphabetical order by name, and the subclass passes its casts in exactly
   * this order, so a new view must be added at the matching position in both.
   */
  public FragmentSafeAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, ImageView icDisplayTypeMedia, ImageView icEye,
      FrameLayout mainContainer, RecyclerView recyclerView, RecyclerView recyclerView2,
      RelativeLayout rlDisplayType, SmartRefreshLayout swipeRefresh, TextView tvDisplayTypeAlbum,
      TextView tvDisplayTypeMedia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.icDisplayTypeMedia = icDisplayTypeMedia;
    this.icEye = icEye;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.rlDisplayType = rlDisplayType;
    this.swipeRefresh = swipeRefresh;
    this.tvDisplayTypeAlbum = tvDisplayTypeAlbum;
    this.tvDisplayTypeMedia = tvDisplayTypeMedia;
  }
}
