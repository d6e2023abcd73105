/*
 * Declares the home screen's view fields and its bindable view model, which the implementation
 * reads to fill the title text. The constructor stores the frame passed as llTitleContainer under
 * the name titleContainer. The view model is set through setViewModel, which the implementation
 * uses to store it and schedule a rebind.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.viewmodel.HomeViewModel;
import com.belvoria.rwenie.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Base binding for the home screen, carrying a HomeViewModel variable. The container view is
 * accepted but not kept as a field.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final FrameLayout head;

  @NonNull
  public final ImageView headBkImg;

  /**
   * Holds the frame passed in as llTitleContainer; the field name drops the ll prefix.
   */
  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final FrameLayout titleContainerForFragment;

  @NonNull
  public final FrameLayout titleContainerForSelf;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Current view model, null until setViewModel is called; the implementation reads its text
   * LiveData to fill titleText.
   */
  @Bindable
  public HomeViewModel mViewModel;

  public ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomContainer, RelativeLayout container, FrameLayout head,
      ImageView headBkImg, FrameLayout llTitleContainer, FrameLayout titleContainerForFragment,
      FrameLayout titleContainerForSelf, MagicIndicator magicIndicator, LinearLayout rootLayout,
      TextView titleText, NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.head = head;
    this.headBkImg = headBkImg;
    this.titleContainer = llTitleContainer;
    this.titleContainerForFragment = titleContainerForFragment;
    this.titleContainerForSelf = titleContainerForSelf;
    this.magicIndicator = magicIndicator;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  /**
   * Accepts null; the implementation then writes null to the title text on the next rebind.
   */
  public abstract void setViewModel(@Nullable HomeViewModel ViewModel);
}
