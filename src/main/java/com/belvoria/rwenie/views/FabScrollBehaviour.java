/*
 * CoordinatorLayout behavior for a FloatingActionButton that slides the button down out of view
 * while a vertical nested scroll consumes positive distance, and slides it back on any other
 * scroll step.
 */
package com.belvoria.rwenie.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabScrollBehaviour extends FloatingActionButton.Behavior {

    /**
     * CoordinatorLayout uses this two-argument constructor to build a behavior named in a layout;
     * the arguments are not used.
     */
    public FabScrollBehaviour(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int axes) {
        // Only the plain vertical axis value matches, so vertical combined with horizontal is not
        // followed.
        return axes == ViewGroup.SCROLL_AXIS_VERTICAL;

    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Positive dyConsumed moves the button down four times its height; zero or negative
        // animates it back to 0. Each call starts a new animation.
        if (dyConsumed > 0)
            child.animate().translationY(child.getHeight() * 4).setInterpolator(new AccelerateInterpolator(2)).start();
        else
            child.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }
}
