package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for ShadowLayout (com.lihang, lihangleo2/ShadowLayout), which Maven Central does not serve: a
 * FrameLayout that draws its child. Its shadow, corner and stroke attributes are not read, so no shadow is
 * drawn.
 */
public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
