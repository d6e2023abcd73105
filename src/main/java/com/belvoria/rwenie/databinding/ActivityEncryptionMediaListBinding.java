/*
 * Declares the typed view fields of the encryption media list layout and a constructor that
 * receives the mapped views and the nested header binding. Of the views passed in, the status bar
 * frame, calendar icon, cover and describe containers and toolbar are taken as arguments but not
 * kept as fields. The header binding is registered with setContainedBinding so its rebinds are
 * driven through this binding.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityEncryptionMediaListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout bottomContainer;

  /**
   * Binding object of the included header layout, not a plain view; it rebinds as part of this
   * binding.
   */
  @NonNull
  public final ViewHeaderBinding viewHeader;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final TextView createDate;

  @NonNull
  public final TextView imgCount;

  @NonNull
  public final TextView textTip;

  public ActivityEncryptionMediaListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, FrameLayout bottomContainer,
      FrameLayout headIncludeStatusBar, ViewHeaderBinding viewHeader, FrameLayout container,
      ImageView calendarIcon, ImageView headImg, RecyclerView recyclerView,
      RelativeLayout coverContainer, RelativeLayout describeContainer, Toolbar toolbar,
      TextView albumName, TextView createDate, TextView imgCount, TextView textTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bottomContainer = bottomContainer;
    this.viewHeader = viewHeader;
    // Makes this binding the container of the header binding, so the header's rebind requests go
    // through this binding. It must run after the field assignment above, since it reads
    // this.viewHeader.
    setContainedBinding(this.viewHeader);
    this.container = container;
    this.headImg = headImg;
    this.recyclerView = recyclerView;
    this.albumName = albumName;
    this.createDate = createDate;
    this.imgCount = imgCount;
    this.textTip = textTip;
  }
}
