/*
 * ViewPager whose swiping stops while locked is set. When ViewPager's interception throws
 * IllegalArgumentException, the trace is printed and the event counts as not intercepted.
 */
package com.belvoria.rwenie.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {

    public boolean locked;

    public HackyViewPager(Context context) {
        super(context);
        locked = false;
    }

    /**
     * locked keeps its default false here as well.
     */
    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!locked) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, the superclass never gets the event and false is returned.
        return !locked && super.onTouchEvent(event);

    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
