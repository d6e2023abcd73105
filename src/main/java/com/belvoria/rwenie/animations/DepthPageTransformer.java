/*
 * Animates ViewPager pages by position. The page on the left moves with the normal slide at full
 * size and opacity. The page on the right is held in place by a counter-translation while it fades
 * and scales between full size and 75%. Pages more than one width away are hidden.
 */
package com.belvoria.rwenie.animations;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View view, float position) {
        int pageWidth = view.getWidth();

        if (position < -1) { // 超出左侧
            // 透明
            view.setAlpha(0f);
        } else if (position <= 0) { // 左侧页面（position 从 -1 到 0）
            view.setAlpha(1f);
            // 父级滑动时，确保当前页在中央
            view.setTranslationX(0);
            view.setScaleX(1f);
            view.setScaleY(1f);
        } else if (position <= 1) { // 右侧页面（position 从 0 到 1）
            view.setAlpha(1 - position);

            // 内部动画：当前 view 左移全宽
            view.setTranslationX(pageWidth * -position);

            // 缩放：随 position 从 1 线性缩小到 0.75
            float scale = 0.75f + (1 - Math.abs(position)) * 0.25f;
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else { //超出右侧
            view.setAlpha(0f);
        }
    }
}
