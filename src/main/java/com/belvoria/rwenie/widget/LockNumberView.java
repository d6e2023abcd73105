/*
 * A full-screen six-digit PIN pad. Digit buttons call appendDigit, which appends to password,
 * lights dots through updateDots, and at six digits checks the string with
 * ProtectHelper.checkPassword. A match first goes through showInvalidFirstDigitDialog and calls
 * onLockOpened only if that returns false. A mismatch reports the input through onPasswordError,
 * then clears it, shows errorText for two seconds via handler message 0, vibrates and shakes the
 * dot row. The reset button calls onResetPassword, and the clear and delete buttons edit password
 * and the dots together.
 */
package com.belvoria.rwenie.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.belvoria.extendui.dialog.RwenDialog;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.activity.SetPasswordActivity;
import com.belvoria.rwenie.databinding.WidgetLockNumberViewBinding;
import com.belvoria.rwenie.utils.AnimatorHelper;
import com.belvoria.rwenie.utils.ProtectHelper;

public class LockNumberView extends ConstraintLayout {

    public WidgetLockNumberViewBinding binding;
    public Vibrator vibrator;
    public Handler handler;
    public String password = "";
    /**
     * Set this before the reset button is clicked or six digits are entered; every path that uses
     * it calls it directly.
     */
    public LockGestureView.OnLockOpenedListener lockOpenedListener;

    public LockNumberView(Context context) {
        this(context, null);
    }

    public LockNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockNumberView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.widget_lock_number_view, this, true);

        binding.errorText.setVisibility(GONE);

        binding.resetPassword.setOnClickListener(view -> {
            lockOpenedListener.onResetPassword();
        });

        binding.btnClear.setOnClickListener(view -> {
            vibrator.vibrate(40L);
            password = "";
            updateDots(6, false, true);
        });
        binding.btnDelete.setOnClickListener(view -> {
            vibrator.vibrate(40L);
            if (password.length() > 0) {
                password = password.substring(0, password.length() - 1);
            }
            // The old length picks the dot: "1234" becomes "123", so dot 4 is unselected.
            updateDots(password.length() + 1, false, false);
        });
        binding.btnNum0.setOnClickListener(view -> {
            appendDigit(0);
        });
        binding.btnNum1.setOnClickListener(view -> {
            appendDigit(1);
        });
        binding.btnNum2.setOnClickListener(view -> {
            appendDigit(2);
        });
        binding.btnNum3.setOnClickListener(view -> {
            appendDigit(3);
        });
        binding.btnNum4.setOnClickListener(view -> {
            appendDigit(4);
        });
        binding.btnNum5.setOnClickListener(view -> {
            appendDigit(5);
        });
        binding.btnNum6.setOnClickListener(view -> {
            appendDigit(6);
        });
        binding.btnNum7.setOnClickListener(view -> {
            appendDigit(7);
        });
        binding.btnNum8.setOnClickListener(view -> {
            appendDigit(8);
        });
        binding.btnNum9.setOnClickListener(view -> {
            appendDigit(9);
        });

        // Assigned after the listeners above. They read it only on click, so it is ready before
        // any use.
        vibrator = (Vibrator) getContext().getSystemService(getContext().VIBRATOR_SERVICE);

        // Its only message, 0, hides errorText; that message is sent with a 2000 ms delay after a
        // mismatch.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                binding.errorText.setVisibility(GONE);
                return false;
            }
        });
    }

    public void setOnLockOpenedListener(LockGestureView.OnLockOpenedListener listener) {
        this.lockOpenedListener = listener;
    }

    /**
     * 添加数字
     */
    public final void appendDigit(int digit) {
        vibrator.vibrate(40L);
        password += digit;
        updateDots(password.length(), true, false);
        // A new digit cancels the pending hide and hides the error at once.
        handler.removeMessages(0);
        binding.errorText.setVisibility(GONE);
        if (password.length() > 5) {
            if (checkPassword()) {
                // Only has an effect for a PIN starting with 0. In that case it shows a dialog and
                // clears the input, and onLockOpened is not called.
                if (!showInvalidFirstDigitDialog()) {
                    this.lockOpenedListener.onLockOpened();
                }
            } else {
                // Called before password is cleared, so the listener receives the six rejected
                // digits.
                this.lockOpenedListener.onPasswordError(password);
                password = "";
                binding.errorText.setVisibility(VISIBLE);
                handler.sendEmptyMessageDelayed(0, 2000);
                // Index 6 with isRemoveCase true unlights every dot.
                updateDots(6, false, true);
                vibrator.vibrate(200);
                AnimatorHelper.createShakeAnimator(binding.dotsLayout).start();
            }
        }
    }

    /**
     * 校验密码
     */
    public final boolean checkPassword() {
        return ProtectHelper.checkPassword(getContext(), password);
    }

    /**
     * 修改密码圆点状态
     */
    public final void updateDots(int index, boolean selected, boolean isRemoveCase) {
        // With isRemoveCase false, only the dot at index changes. With true, the cases fall
        // through down to dot 1. Values outside 1 to 6 reach default and change nothing.
        switch (index) {
            case 6:
                binding.dot6.setSelected(selected);
                if (!isRemoveCase) break;
            case 5:
                binding.dot5.setSelected(selected);
                if (!isRemoveCase) break;
            case 4:
                binding.dot4.setSelected(selected);
                if (!isRemoveCase) break;
            case 3:
                binding.dot3.setSelected(selected);
                if (!isRemoveCase) break;
            case 2:
                binding.dot2.setSelected(selected);
                if (!isRemoveCase) break;
            case 1:
                binding.dot1.setSelected(selected);
            default:
                break;
        }
    }

    /**
     * Reads only the first character, so password must not be empty; it is only called once six
     * digits are in. The dialog's button starts SetPasswordActivity with the context cast to
     * Activity, so this view needs an Activity context. Returning true after clearing the input
     * and dots makes the next entry start over.
     */
    public boolean showInvalidFirstDigitDialog() {
        if (password.substring(0, 1).equals("0")) {
            new RwenDialog(getContext()).setContentText("尊敬的用户，因后续功能扩展的需要，现要求使用的数字密码首位不能为0，请您修改密码后重新解锁。")
                    .setBtn1Text("去修改")
                    .setBtn1Listener(() -> {
                        SetPasswordActivity.start((Activity) getContext());
                        return true;
                    })
                    .show();
            password = "";
            updateDots(6, false, true);
            return true;
        }
        return false;
    }
}
