/*
 * A TextView whose four compound drawables are drawn at fixed pixel sizes instead of their
 * intrinsic sizes. Each side has a width and a height field, which default to 10 and can be
 * overridden by the DrawableTextView styled attributes that initAttributes reads. Both
 * compound-drawable setters store the drawables in the side fields. They give each non-null
 * drawable bounds of (0, 0, width, height) before handing it to TextView. Sizes read later
 * therefore take effect when a setter is called again with the stored drawables.
 */
package com.belvoria.rwenie.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvoria.rwenie.R;

public class DrawableTextView extends TextView {

    /**
     * These hold the last drawables passed to either setter, so initAttributes can re-apply them
     * once the sizes are known.
     */
    public Drawable leftDrawable;
    public Drawable topDrawable;
    public Drawable rightDrawable;
    public Drawable bottomDrawable;

    /**
     * Pixel sizes that both setters apply as bounds; each stays 10 unless its attribute overrides
     * it.
     */
    public int leftWidth = 10;
    public int leftHeight = 10;

    public int topWidth = 10;
    public int topHeight = 10;

    public int rightWidth = 10;
    public int rightHeight = 10;

    public int bottomWidth = 10;
    public int bottomHeight = 10;

    public DrawableTextView(Context context) {
        this(context, null, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr);
    }

    public void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only attributes that have a value in the XML or the style are visited, so any size not
        // given keeps its field value.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DrawableTextView, defStyleAttr, 0);
        int index = a.getIndexCount();
        for (int i = 0; i < index; i++) {
            int attr = a.getIndex(i);
            // indices of the DrawableTextView styleable attributes
            switch (attr) {
                // Each case writes one styleable index to one size field. An index outside 0 to 7
                // is ignored.
                case 0:
                    bottomHeight = a.getDimensionPixelSize(attr, 10);
                    break;
                case 1:
                    leftHeight = a.getDimensionPixelSize(attr, 10);
                    break;
                case 2:
                    rightHeight = a.getDimensionPixelSize(attr, 10);
                    break;
                case 3:
                    topHeight = a.getDimensionPixelSize(attr, 10);
                    break;
                case 4:
                    bottomWidth = a.getDimensionPixelSize(attr, 10);
                    break;
                case 5:
                    leftWidth = a.getDimensionPixelSize(attr, 10);
                    break;
                case 6:
                    rightWidth = a.getDimensionPixelSize(attr, 10);
                    break;
                case 7:
                    topWidth = a.getDimensionPixelSize(attr, 10);
                    break;
            }
        }
        a.recycle();
        // Re-applies the stored drawables so the sizes just read become their bounds.
        setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        this.leftDrawable = left;
        this.topDrawable = top;
        this.rightDrawable = right;
        this.bottomDrawable = bottom;
        // Bounds always start at the origin, so each drawable takes its side's width and height
        // whatever its own intrinsic size.
        if (null != left) left.setBounds(0, 0, leftWidth, leftHeight);
        if (null != right) right.setBounds(0, 0, rightWidth, rightHeight);
        if (null != top) top.setBounds(0, 0, topWidth, topHeight);
        if (null != bottom) bottom.setBounds(0, 0, bottomWidth, bottomHeight);
        super.setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * Intrinsic bounds are not used. This sets the same fixed bounds, then delegates to
     * setCompoundDrawables above, which stores and bounds the drawables again before calling
     * TextView.
     */
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        this.leftDrawable = left;
        this.topDrawable = top;
        this.rightDrawable = right;
        this.bottomDrawable = bottom;
        if (null != left) left.setBounds(0, 0, leftWidth, leftHeight);
        if (null != right) right.setBounds(0, 0, rightWidth, rightHeight);
        if (null != top) top.setBounds(0, 0, topWidth, topHeight);
        if (null != bottom) bottom.setBounds(0, 0, bottomWidth, bottomHeight);
        setCompoundDrawables(left, top, right, bottom);
    }
}
