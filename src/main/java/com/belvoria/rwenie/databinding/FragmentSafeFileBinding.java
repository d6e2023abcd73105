/*
 * Holds typed references to a safe-file screen's views (a back image, a floating action button, a
 * path text inside a path bar, a list and a SmartRefreshLayout), which the subclass casts from its
 * mapped slots and passes in order.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentSafeFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView path;

  @NonNull
  public final LinearLayout pathBackBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  /**
   * Parameter order must match the subclass's argument list exactly; for example, its bindings[5]
   * arrives as back and bindings[8] as fab.
   */
  public FragmentSafeFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, FloatingActionButton fab, TextView path, LinearLayout pathBackBar,
      RecyclerView recyclerView, SmartRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.fab = fab;
    this.path = path;
    this.pathBackBar = pathBackBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }
}
