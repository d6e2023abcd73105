/*
 * A ViewPager whose swipe paging can be switched off at run time through the canScroll flag.
 */
package com.belvoria.rwenie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

  public boolean canScroll = true;

  public NoScrollViewPager(@NonNull Context context) {
    super(context);
  }

  public NoScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setCanScroll(boolean canScroll) {
    this.canScroll = canScroll;
  }

  public boolean getCanScroll() {
    return canScroll;
  }

  /**
   * With scrolling off, returning false here and in onTouchEvent leaves touches to the child
   * pages, so dragging never changes the page.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return !canScroll ? false : super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return !canScroll ? false : super.onTouchEvent(ev);
  }
}
