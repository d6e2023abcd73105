/*
 * Measures a TextureView so it keeps the aspect ratio held in ratioWidth and ratioHeight while
 * fitting inside the space the parent offers. When either ratio field is zero, it simply takes
 * that space.
 */
package com.belvoria.rwenie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public class AutoFitTextureView extends TextureView {
    public int ratioWidth = 0;
    public int ratioHeight = 0;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int width, int height) {
        super.onMeasure(width, height);
        int actualWidth = View.MeasureSpec.getSize(width);
        int actualHeight = View.MeasureSpec.getSize(height);
        if (ratioWidth != 0 && ratioHeight != 0) {

            // The math is integer. With a 4:3 ratio and 1080x1920 offered, 1080 < 1920*4/3 = 2560,
            // so the size becomes 1080x810. Otherwise the offered height is kept and the width is
            // derived from it.
            if (actualWidth < actualHeight * ratioWidth / ratioHeight) {
                setMeasuredDimension(actualWidth, actualWidth * ratioHeight / ratioWidth);
            } else {
                setMeasuredDimension((actualHeight * ratioWidth / ratioHeight), actualHeight);
            }
        } else {
            setMeasuredDimension(actualWidth, actualHeight);
        }
    }
}
