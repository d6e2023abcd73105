/*
 * Holds typed references to the views of a local-file screen: an included bottom-encryption
 * binding, an empty view, a file operation column, a path text, a list and a swipe-to-refresh
 * container. The subclass finds these views in the inflated layout and passes them in. This class
 * only stores them and links the included binding.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvoria.rwenie.widget.OperationColumnFile;

public abstract class FragmentLocalFileBinding extends ViewDataBinding {
  @NonNull
  public final ViewBottomEncryptionBinding viewBottomEncryption;

  @NonNull
  public final View empty;

  @NonNull
  public final OperationColumnFile fileOperationColumn;

  @NonNull
  public final TextView pathTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public FragmentLocalFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewBottomEncryptionBinding viewBottomEncryption, View empty,
      OperationColumnFile fileOperationColumn, HorizontalScrollView pathScrollView, TextView pathTv,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewBottomEncryption = viewBottomEncryption;
    // Makes this binding the parent of the included one. It reads the field, so it must come after
    // the assignment above.
    setContainedBinding(this.viewBottomEncryption);
    this.empty = empty;
    this.fileOperationColumn = fileOperationColumn;
    this.pathTv = pathTv;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }
}
