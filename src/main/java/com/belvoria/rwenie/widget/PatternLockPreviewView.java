/*
 * Draws a static preview of a lock pattern: a 3 by 3 grid of dots in a square view, joined by
 * lines in the order of the digits in the password string. onMeasure forces a square, onDraw
 * derives the grid from the measured width, and setPasswd replaces the digits and requests a
 * redraw.
 */
package com.belvoria.rwenie.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.belvoria.rwenie.R;

public class PatternLockPreviewView extends View {
    public float dotRadius = 10;
    public float lineWidth = 5;
    public int color = Color.BLACK;
    /**
     * Each character is a grid index, counted row by row from the top left starting at 0; the
     * default joins dots 1, 2, 3 and 4 in that order.
     */
    public String password = "1234";

    public PatternLockPreviewView(Context context) {
        super(context);
    }

    public PatternLockPreviewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by position in the styleable array (radius, line width, color), and
        // only this constructor reads them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PatternLockPreviewView);
        dotRadius = typedArray.getDimension(0, dotRadius);
        lineWidth = typedArray.getDimension(1, lineWidth);
        color = typedArray.getColor(2, Color.BLACK);
        typedArray.recycle();
    }

    public PatternLockPreviewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Returns the spec size for AT_MOST and EXACTLY, and the default for UNSPECIFIED.
     */
    public final int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] dxList = new int[9];
        int[] dyList = new int[9];
        // The width is split into six parts and the dots sit at the odd ones: with width 300, dd
        // is 50 and centers fall at 50, 150 and 250 on each axis.
        int dd = getMeasuredWidth() / 6;
        for (int i = 0; i < 9; i++) {
            int x = (i % 3);
            int y = (i / 3);
            dxList[i] = dd + x * 2 * dd;
            dyList[i] = dd + y * 2 * dd;
        }


        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        for (int i = 0; i < dxList.length; i++) {
            canvas.drawCircle(dxList[i], dyList[i], dpToPx(dotRadius), paint);
        }

        if (password != null && !password.equals("")) {
            paint.setStrokeWidth(dpToPx(lineWidth));
            for (int i = 0; i < password.length() - 1; i++) {
                // Each pair of neighbouring digits becomes one segment, so n digits draw n - 1
                // lines.
                int startIndex = Integer.parseInt(password.substring(i, i + 1));
                int endIndex = Integer.parseInt(password.substring(i + 1, i + 2));
                canvas.drawLine(dxList[startIndex], dyList[startIndex], dxList[endIndex], dyList[endIndex], paint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = 100;
        int height = 100;
        width = measureSize(width, widthMeasureSpec);
        height = measureSize(height, heightMeasureSpec);
        boolean widthSpecModeIsExactly = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
        boolean heightSpecModeIsExactly = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;

        // Height follows the width when only the width is exact, keeps its value when only the
        // height is exact, and otherwise takes the smaller of the two. The width is then set
        // equal, so 300 by 500 under AT_MOST gives 300 by 300.
        boolean oneOfThemIsLatitude = widthSpecModeIsExactly ^ heightSpecModeIsExactly;
        //只有一个维度是精确值时以该维度为准，否则取较小值
        if (oneOfThemIsLatitude)
            height = widthSpecModeIsExactly ? width : height;
        else
            height = width < height ? width : height;

        width = height;
        setMeasuredDimension(width, height);
    }

    public void setPasswd(String password) {
        this.password = password;
        invalidate();
    }

    /**
     * Adds 0.5 before the cast to round to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
     * 0.5, which becomes 28 px.
     */
    public int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
