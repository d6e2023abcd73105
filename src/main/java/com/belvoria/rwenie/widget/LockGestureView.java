/*
 * A full-screen pattern unlock. initView inflates the layout, passes this view to the pattern
 * view's a method, and sends resetPassword clicks to onResetPassword. The a(List) override turns
 * the pattern into a string, rejects strings under 4 characters, and checks the rest with
 * ProtectHelper.checkPassword. A match shows a success message and calls onLockOpened 200 ms
 * later; a mismatch shows an error and calls onPasswordError. OnLockOpenedListener is also the
 * callback type of the dialog and number lock views, and OnLockOpenedAdapter lets a caller write
 * only onLockOpened.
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
import com.belvoria.rwenie.databinding.WidgetLockGestureViewBinding;
import com.belvoria.rwenie.utils.ProtectHelper;

import java.util.List;

/**
 * 图形密码界面
 */
public class LockGestureView extends ConstraintLayout implements PatternLockViewListener {
    public WidgetLockGestureViewBinding binding;
    public OnLockOpenedListener lockOpenedListener;

    public LockGestureView(Context context) {
        this(context, null);
    }

    public LockGestureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockGestureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.widget_lock_gesture_view, this, true);
        binding.patternLockView.a(this);
        // lockOpenedListener is read at click time, so it must be set before the button is
        // pressed.
        binding.resetPassword.setOnClickListener(view -> {
            lockOpenedListener.onResetPassword();
        });
    }

    @Override
    public void a(List<PatternLockView.Dot> progressPattern) {
        String password = PatternLockUtils.a(this.binding.patternLockView, progressPattern);
        // Shorter input is rejected before any password check, and the listener is not told.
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
            // This needs the view to be attached, since getHandler() is only available then. The
            // 200 ms delay keeps the success state on screen before the listener runs.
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
    public void b() {
        binding.errorText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void a() {

    }

    @Override
    public void b(List<PatternLockView.Dot> progressPattern) {

    }

    /**
     * Passes another listener to the pattern view's a method, the same call initView makes with
     * this view.
     */
    public void setPatternLockViewListener(PatternLockViewListener listener) {
        binding.patternLockView.a(listener);
    }

    public void setOnLockOpenedListener(OnLockOpenedListener listener) {
        this.lockOpenedListener = listener;
    }

    /**
     * Supplies empty onResetPassword and onPasswordError, leaving onLockOpened as the only method
     * a subclass must write.
     */
    public static abstract class OnLockOpenedAdapter implements OnLockOpenedListener {

        @Override
        public void onResetPassword() {

        }

        @Override
        public void onPasswordError(String password) {

        }
    }

    public interface OnLockOpenedListener {

        /**
         * 点击重置密码
         */
        void onResetPassword();

        /**
         * Receives the input string that failed ProtectHelper.checkPassword.
         */
        void onPasswordError(String password);

        /**
         * Called once the input matches. The pattern views call it after their 200 ms delay; the
         * number views call it right away.
         */
        void onLockOpened();
    }
}
