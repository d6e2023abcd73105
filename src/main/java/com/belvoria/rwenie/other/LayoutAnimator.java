/*
 * Builds a 300 ms animator that steps an integer from start to end and, through its listener,
 * writes each value into the view's layout-params height.
 */
package com.belvoria.rwenie.other;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class LayoutAnimator {
    public static Animator createHeightAnimator(View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(300L);

        animator.addUpdateListener(new LayoutHeightUpdateListener(view));
        return animator;
    }

    public static class LayoutHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public final View view;

        private LayoutHeightUpdateListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = (Integer) animation.getAnimatedValue();
            // Assigning the params back to the view is what makes it lay out again with the new
            // height.
            view.setLayoutParams(layoutParams);
        }
    }
}
