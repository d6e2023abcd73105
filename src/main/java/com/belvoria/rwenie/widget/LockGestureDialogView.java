/*
 * A dialog body that checks a drawn pattern against the stored password with
 * ProtectHelper.checkPassword and shows the outcome in errorText. initView inflates the layout and
 * passes this view to the pattern view's a method. The a(List) override turns the pattern into a
 * string through PatternLockUtils.a and rejects strings shorter than 4 characters. On a match it
 * waits 200 ms and then calls onLockOpened on the listener given to setOnLockOpenedListener. On a
 * mismatch it passes the string to onPasswordError.
 */
package com.belvoria.rwenie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.databinding.WidgetLockGestureDialogViewBinding;
import com.belvoria.rwenie.utils.ProtectHelper;

import java.util.List;

/**
 * 图形密码验证弹窗
 */
public class LockGestureDialogView extends ConstraintLayout implements PatternLockViewListener {
    public WidgetLockGestureDialogViewBinding binding;
    /**
     * Set this before the first mismatching pattern: the mismatch branch calls it directly, while
     * the success branch checks it for null.
     */
    public LockGestureView.OnLockOpenedListener lockOpenedListener;

    public LockGestureDialogView(Context context) {
        this(context, null);
    }

    public LockGestureDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockGestureDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.widget_lock_gesture_dialog_view, this, true);
        binding.patternLockView.a(this);
    }

    public void setHelpeText(String text) {
        this.binding.helpText.setText(text);
    }

    public void setOnLockOpenedListener(LockGestureView.OnLockOpenedListener listener) {
        this.lockOpenedListener = listener;
    }

    @Override
    public void a(List<PatternLockView.Dot> progressPattern) {
        String password = PatternLockUtils.a(this.binding.patternLockView, progressPattern);
        // Too-short input keeps errorText's current color, shows the error and returns without
        // checking the password or notifying the listener.
        if (password.length() < 4) {
            binding.patternLockView.setViewMode(2);
            binding.errorText.setText("至少需要连接4个点，请重试");
            binding.errorText.setVisibility(View.VISIBLE);
            return;
        }
        if (ProtectHelper.checkPassword(getContext(), password)) {
            binding.errorText.setText("验证成功");
            binding.patternLockView.setViewMode(0);
            binding.errorText.setTextColor(getContext().getResources().getColor(R.color.home_bottom_bar_text_select));
            binding.errorText.setVisibility(View.VISIBLE);
            // The delay keeps the success text and view mode 0 visible for 200 ms. After it, the
            // pattern view's b() runs, the text is hidden and the listener is told. getHandler()
            // is only available while the view is attached.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.patternLockView.b();
                    binding.errorText.setVisibility(View.GONE);
                    if (null != lockOpenedListener) {
                        lockOpenedListener.onLockOpened();
                    }
                }
            }, 200L);
        } else {
            binding.errorText.setText("密码错误，请重试");
            binding.errorText.setTextColor(getContext().getResources().getColor(R.color.error));
            binding.patternLockView.setViewMode(2);
            binding.errorText.setVisibility(View.VISIBLE);
            lockOpenedListener.onPasswordError(password);
        }
    }

    @Override
    public void a() {

    }

    @Override
    public void b(List<PatternLockView.Dot> progressPattern) {

    }

    @Override
    public void b() {
        // Uses INVISIBLE, so errorText keeps its layout space, unlike the GONE used after a
        // success.
        binding.errorText.setVisibility(View.INVISIBLE);
    }
}
