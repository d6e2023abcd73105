package com.belvoria.rwenie.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.Property;
import android.view.View;

public class AnimatorHelper {
    public static ObjectAnimator createShakeAnimator(final View view) {
        return createShakeAnimator(view, dpToPx(20, view.getContext()));
    }

    public static ObjectAnimator createShakeAnimator(final View view, final int shakeAmount) {
        return ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofKeyframe(
                View.TRANSLATION_X,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(.1f, -shakeAmount),
                Keyframe.ofFloat(.26f, shakeAmount),
                Keyframe.ofFloat(.42f,-shakeAmount),
                Keyframe.ofFloat(.58f, shakeAmount),
                Keyframe.ofFloat(.74f,-shakeAmount),
                Keyframe.ofFloat(.90f, shakeAmount),
                Keyframe.ofFloat(1f, 0))).setDuration(500L);
    }

    public static int dpToPx(final float dp, final Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


}
