/*
 * A six-digit PIN pad for a dialog. Each digit button calls appendDigit, which appends to the
 * shared password string, lights the matching dot through updateDots, and checks the string with
 * ProtectHelper.checkPassword once six digits are in. A match calls onLockOpened. A mismatch
 * clears the input and the dots, shows errorText, vibrates, shakes the dot row and schedules
 * handler message 0 to hide the error after two seconds. The clear and delete buttons edit
 * password and the dots together, so the number of lit dots follows the password length.
 */
package com.belvoria.rwenie.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.belvoria.rwenie.R;
import com.belvoria.rwenie.databinding.WidgetLockNumberDialogViewBinding;
import com.belvoria.rwenie.utils.AnimatorHelper;
import com.belvoria.rwenie.utils.ProtectHelper;

/**
 * 数字密码解锁弹窗
 */
public class LockNumberDialogView extends ConstraintLayout {

    public WidgetLockNumberDialogViewBinding binding;
    /**
     * Assigned in initView after the click listeners are attached. Those listeners read it only
     * when clicked, so it is set by then.
     */
    public Vibrator vibrator;
    public Handler handler;
    /**
     * Holds the entered digits as text; its length is also the number of lit dots.
     */
    public String password = "";
    public LockGestureView.OnLockOpenedListener lockOpenedListener;

    public LockNumberDialogView(Context context) {
        this(context, null);
    }

    public LockNumberDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockNumberDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.widget_lock_number_dialog_view, this, true);

        binding.errorText.setVisibility(GONE);

        binding.btnClear.setOnClickListener(view -> {
            vibrator.vibrate(40L);
            password = "";
            // Index 6 with isRemoveCase true falls through every case and unlights all six dots.
            updateDots(6, false, true);
        });
        binding.btnDelete.setOnClickListener(view -> {
            vibrator.vibrate(40L);
            if (password.length() > 0) {
                password = password.substring(0, password.length() - 1);
            }
            // The old length picks the dot to clear: 3 digits become 2, so dot 3 is unselected.
            // With nothing entered, this targets dot 1, which is already clear.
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

        vibrator = (Vibrator) getContext().getSystemService(getContext().VIBRATOR_SERVICE);

        // Handles only the delayed hide of errorText. It is built without a Looper argument, so it
        // uses the looper of the thread that runs initView.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                binding.errorText.setVisibility(GONE);
                return false;
            }
        });
    }

    /**
     * 设置帮助文本
     */
    public void setHelpeText(String helpeText) {
        this.binding.helpText.setText(helpeText);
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
        // Cancels a hide still pending from an earlier mismatch, because the text is hidden right
        // away below.
        handler.removeMessages(0);
        binding.errorText.setVisibility(GONE);
        // The check happens at length 6. On a match, password is left as it is.
        if (password.length() > 5) {
            if (checkPassword()) {
                this.lockOpenedListener.onLockOpened();
            } else {
                password = "";
                binding.errorText.setVisibility(VISIBLE);
                handler.sendEmptyMessageDelayed(0, 2000);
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
        // Cases fall through only when isRemoveCase is true. updateDots(3, false, false) clears
        // dot 3 alone, while updateDots(3, false, true) clears dots 3, 2 and 1. Indices outside 1
        // to 6 change nothing.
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
}
