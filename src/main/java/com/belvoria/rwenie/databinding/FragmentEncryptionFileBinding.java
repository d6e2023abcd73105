package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of the target folder chooser: path, refreshable list, empty hint and the two
 * buttons.
 */
public abstract class FragmentEncryptionFileBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView pathTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  public FragmentEncryptionFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton,
      TextView emptyView,
      TextView pathTextView,
      RecyclerView recyclerView,
      TextView submitButton,
      SmartRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.emptyView = emptyView;
    this.pathTextView = pathTextView;
    this.recyclerView = recyclerView;
    this.submitButton = submitButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
