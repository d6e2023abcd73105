/*
 * Shrinks a text view's font one pixel at a time while its text wraps and is wider than the space
 * inside the compound padding. The view registers itself as a global layout listener, and each
 * layout pass measures the full text against that width. Shrinking stops when the text fits, no
 * longer wraps, or reaches 1 px.
 */
package com.belvoria.extendui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class AdaptionSizeTextView extends AppCompatTextView implements ViewTreeObserver.OnGlobalLayoutListener {

    public AdaptionSizeTextView(@NonNull Context context) {
        this(context, null);
    }

    public AdaptionSizeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdaptionSizeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps a single registration on the current tree observer when the
        // view is attached again.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops layout callbacks for a view that is no longer shown.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onGlobalLayout() {
        // Each 1 px shrink triggers another layout, so this repeats until the text fits the
        // available width. Nothing ever grows the size back.
        int lineCount = getLineCount();
        int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // No shrinking happens before the view has a positive width. For example, text measuring
        // 300 px in 250 px of space shrinks step by step until it measures 250 px or less or stops
        // wrapping.
        if (lineCount > 1 && available > 0 && getTextSize() > 1
                && getPaint().measureText(getText().toString()) > available) { //如果需要换行
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - 1);
        }
    }
}
