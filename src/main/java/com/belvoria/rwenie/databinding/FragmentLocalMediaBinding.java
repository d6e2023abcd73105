/*
 * Holds typed references to a local-media screen's views (an included bottom-encryption binding,
 * an empty view, a list and a swipe-to-refresh container), which the subclass resolves from the
 * layout and passes in.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentLocalMediaBinding extends ViewDataBinding {
  @NonNull
  public final ViewBottomEncryptionBinding viewBottomEncryption;

  @NonNull
  public final View empty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public FragmentLocalMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewBottomEncryptionBinding viewBottomEncryption, View empty, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewBottomEncryption = viewBottomEncryption;
    // Sets this binding as the parent of the included one; it must follow the assignment because
    // it reads that field.
    setContainedBinding(this.viewBottomEncryption);
    this.empty = empty;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }
}
