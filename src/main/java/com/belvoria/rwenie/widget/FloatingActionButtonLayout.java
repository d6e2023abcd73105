package com.belvoria.rwenie.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.leinardi.android.speeddial.SpeedDialView;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.databinding.WidgetFloatingActionButtonLayoutBinding;

/**
 * 圆形浮动按钮界面
 */
public class FloatingActionButtonLayout extends RelativeLayout {
    public WidgetFloatingActionButtonLayoutBinding binding;

    public FloatingActionButtonLayout(Context context) {
        this(context, null);
    }

    public FloatingActionButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingActionButtonLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Inflates the layout into this view with attach set to true. The mask's visibility follows
     * the argument passed to the speed dial's onToggleChanged(boolean).
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.widget_floating_action_button_layout, this, true);
        binding.speedDial.setOnChangeListener(new SpeedDialView.OnChangeListener() {
            @Override
            public boolean onMainActionSelected() {
                return false;
            }

            @Override
            public void onToggleChanged(boolean isOpen) {
                if (isOpen) {
                    binding.mask.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the mask's layout space while it is hidden.
                    binding.mask.setVisibility(View.INVISIBLE);
                }
            }
        });
        // While speedDial.isOpen() returns true, a touch on the mask calls speedDial.close() and is
        // consumed, so it does not reach the views below. Otherwise the touch passes through.
        binding.mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (binding.speedDial.isOpen()) {
                    binding.speedDial.close();
                    return true;
                }
                return false;
            }
        });
    }

    public SpeedDialView getSpeedDialView() {
        return this.binding.speedDial;
    }
}
