package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the target album dialog: a subtitle, a row that creates a new album, and the album
 * list.
 */
public abstract class DialogAlbumListBinding extends ViewDataBinding {

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final LinearLayout albumListContainer;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RecyclerView albumRecyclerView;

    public DialogAlbumListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView subtitleView, LinearLayout albumListContainer, TextView titleView, RecyclerView albumRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleView = subtitleView;
        this.albumListContainer = albumListContainer;
        this.titleView = titleView;
        this.albumRecyclerView = albumRecyclerView;
    }
}
