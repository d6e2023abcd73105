package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvoria.rwenie.widget.OperationColumnAlbum;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of the local album list: refreshable list, empty hint and the operation column.
 */
public abstract class FragmentLocalAlbumsBinding extends ViewDataBinding {
  @NonNull
  public final OperationColumnAlbum albumOperationColumn;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  public FragmentLocalAlbumsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OperationColumnAlbum albumOperationColumn,
      TextView emptyView,
      RecyclerView recyclerView,
      SmartRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumOperationColumn = albumOperationColumn;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
