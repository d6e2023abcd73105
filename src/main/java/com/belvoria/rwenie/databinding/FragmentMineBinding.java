package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of the mine screen. The parameters follow the Impl's order (by id: bk ...
 * video_statistics); the fields carry the names the fragment reads. The included settings list is
 * kept as layoutSettingContent (read by the Impl) and as menu (read by the fragment).
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headerBackground;

  @NonNull
  public final TextView cloudCount;

  @NonNull
  public final TextView cloudLimit;

  @NonNull
  public final LinearLayout cloudItem;

  @NonNull
  public final TextView publicCount;

  @NonNull
  public final TextView publicLimit;

  @NonNull
  public final LinearLayout publicItem;

  @NonNull
  public final ImageView vipBadge;

  @NonNull
  public final LayoutSettingContentBinding layoutSettingContent;

  @NonNull
  public final LayoutSettingContentBinding menu;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView upgradeVip;

  @NonNull
  public final TextView vipExpire;

  @NonNull
  public final TextView vipType;

  @NonNull
  public final TextView privateCount;

  @NonNull
  public final TextView privateLimit;

  @NonNull
  public final LinearLayout privateItem;

  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bk, TextView fileCount, TextView fileMaxCount, LinearLayout fileStatistics,
      TextView imageCount, TextView imageMaxCount, LinearLayout imageStatistics,
      ImageView ivBadge, LayoutSettingContentBinding layoutSettingContent,
      ShadowLayout mShadowLayout, ShadowLayout mShadowLayout2, SmartRefreshLayout swipeRefresh,
      TextView tvUpVip, TextView tvVipEndDate, TextView tvVipType, TextView videoCount,
      TextView videoMaxCount, LinearLayout videoStatistics) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBackground = bk;
    this.cloudCount = fileCount;
    this.cloudLimit = fileMaxCount;
    this.cloudItem = fileStatistics;
    this.publicCount = imageCount;
    this.publicLimit = imageMaxCount;
    this.publicItem = imageStatistics;
    this.vipBadge = ivBadge;
    this.layoutSettingContent = layoutSettingContent;
    // Ties the included settings binding to this one, so that rebinding and the lifecycle owner
    // reach it. It must come after the field is set, because it reads the field.
    setContainedBinding(this.layoutSettingContent);
    this.menu = layoutSettingContent;
    this.refreshLayout = swipeRefresh;
    this.upgradeVip = tvUpVip;
    this.vipExpire = tvVipEndDate;
    this.vipType = tvVipType;
    this.privateCount = videoCount;
    this.privateLimit = videoMaxCount;
    this.privateItem = videoStatistics;
  }
}
