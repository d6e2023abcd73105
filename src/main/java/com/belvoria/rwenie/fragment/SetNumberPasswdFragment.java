/*
 * Runs a six-digit keypad screen that sets a numeric password in the same stages as the gesture
 * screen: an optional check of the existing password, a first entry, then a confirmation. Each
 * digit button calls inputDigit, which appends to inputBuffer, lights the matching dot through
 * updateDots and, on the sixth digit, acts on the stage chosen by validatingOldPasswd and
 * confirming. The delete and clear buttons shorten or empty inputBuffer and unlight dots. The
 * clear button is also clicked from code to reset the buffer between stages. The vibrator and
 * hideHandler fields are set in onViewCreated, and the click handlers use them.
 */
package com.belvoria.rwenie.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;

import com.belvoria.rwenie.R;
import com.belvoria.rwenie.base.RwenBaseFragment;
import com.belvoria.rwenie.callback.SetPasswdCallBack;
import com.belvoria.rwenie.databinding.FragmentSetNumberPasswdBinding;
import com.belvoria.rwenie.dialog.DialogMaker;
import com.belvoria.rwenie.utils.AnimatorHelper;
import com.belvoria.rwenie.utils.ProtectHelper;

import org.horaapps.liz.ThemeHelper;

public class SetNumberPasswdFragment extends RwenBaseFragment<FragmentSetNumberPasswdBinding> {
    /**
     * True while the existing password must be entered first; cleared by a correct entry or a
     * passed backup-question check.
     */
    public boolean validatingOldPasswd;
    /**
     * Holds the accepted first entry, which the confirmation is compared with and which
     * savePassword stores; clear sets it to empty.
     */
    public String firstPasswd;
    public boolean confirming = false;
    /**
     * Digits typed so far; reaching six runs the stage logic in inputDigit, and every outcome
     * there except a matching confirmation empties it again.
     */
    public String inputBuffer = "";
    public Vibrator vibrator;
    /**
     * Its callback hides errorText; inputDigit removes pending messages with what 0 before hiding
     * errorText itself.
     */
    public Handler hideHandler;
    /**
     * Assigned only when the host context implements SetPasswdCallBack.
     */
    public SetPasswdCallBack callback;

    public static SetNumberPasswdFragment newInstance(boolean validateOldPasswd) {
        SetNumberPasswdFragment fragment = new SetNumberPasswdFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("NEED_VALIDATION_OLD_PASSWD", validateOldPasswd);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void applyTheme(ThemeHelper materialUtils) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_set_number_passwd;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SetPasswdCallBack) {
            callback = (SetPasswdCallBack) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.errorText.setVisibility(View.GONE);

        binding.clearInputButton.setOnClickListener(v -> {
            vibrator.vibrate(40);
            // After a matching confirmation has enabled save, the keypad ignores edits so the
            // confirmed digits stay as typed; clear disables save again.
            if (binding.rightButton.isEnabled()) return;
            inputBuffer = "";
            // Size 6 with cascade unlights all six dots.
            updateDots(6, false, true);
        });
        binding.deleteButton.setOnClickListener(v -> {
            vibrator.vibrate(40);
            if (binding.rightButton.isEnabled()) return;

            if (inputBuffer.length() > 0) {
                inputBuffer = inputBuffer.substring(0, inputBuffer.length() - 1);
            }
            // Unlights the dot one past the new length: deleting from "123" leaves "12" and calls
            // updateDots(3, false, false), which clears only dot3. On an empty buffer the length
            // stays 0 and dot1 is cleared.
            updateDots(inputBuffer.length() + 1, false, false);
        });
        binding.number0.setOnClickListener(v -> inputDigit(0));
        binding.number1.setOnClickListener(v -> inputDigit(1));
        binding.number2.setOnClickListener(v -> inputDigit(2));
        binding.number3.setOnClickListener(v -> inputDigit(3));
        binding.number4.setOnClickListener(v -> inputDigit(4));
        binding.number5.setOnClickListener(v -> inputDigit(5));
        binding.number6.setOnClickListener(v -> inputDigit(6));
        binding.number7.setOnClickListener(v -> inputDigit(7));
        binding.number8.setOnClickListener(v -> inputDigit(8));
        binding.number9.setOnClickListener(v -> inputDigit(9));

        // Assigned here, before any click can reach the handlers above that call it.
        vibrator = (Vibrator) getContext().getSystemService(getContext().VIBRATOR_SERVICE);
        hideHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                binding.errorText.setVisibility(View.GONE);
                return false;
            }
        });

        // A stored password or a password file both count as existing; with neither, the argument
        // is ignored and entry starts as a new password.
        if (ProtectHelper.hasPassword(getContext()) || ProtectHelper.hasPasswordFile(getContext())) {
            if (getArguments().getBoolean("NEED_VALIDATION_OLD_PASSWD")) {
                validatingOldPasswd = true;
                binding.tipsText.setText("输入原密码");
                binding.forgetPasswordText.setVisibility(View.VISIBLE);
            }
        }

        // Retry and save stay hidden until a valid first entry is accepted.
        binding.leftButton.setVisibility(View.INVISIBLE);
        binding.rightButton.setVisibility(View.INVISIBLE);
        binding.rightButton.setOnClickListener(this::submit);
        binding.leftButton.setOnClickListener(this::clear);
        binding.forgetPasswordText.setOnClickListener(this::forgetPw);
    }

    /**
     * 重新设置密码
     * @param view 被点击的view
     */
    public void clear(View view) {
        binding.tipsText.setText("设置新密码");
        confirming = false;
        // Clearing firstPasswd together with confirming means the next six digits are treated as a
        // brand-new first entry.
        firstPasswd = "";
        inputBuffer = "";
        binding.leftButton.setVisibility(View.INVISIBLE);
        binding.rightButton.setVisibility(View.INVISIBLE);
        binding.rightButton.setEnabled(false);
        updateDots(6, false, true);
    }

    /**
     * 验证备用问题后重置密码
     * @param view 被点击的view
     */
    public void forgetPw(View view) {
        DialogMaker.showVerifyBackupQuestionDialog(getActivity(),
                "通过备用密码问题重置密码",
                "请输入备用密码问题的答案，然后即可重新设置密码。",
                () -> {
                    // Makes the same reset as a correct old password in inputDigit, but empties
                    // the buffer directly instead of clicking the clear button, so there is no
                    // vibration.
                    callback.onPasswordSet();
                    validatingOldPasswd = false;
                    inputBuffer = "";
                    updateDots(6, false, true);
                    binding.tipsText.setText("请输入新密码");
                    binding.errorText.setTextColor(getResources().getColor(R.color.lock_number_text));
                    binding.errorText.setText("验证通过，请输入新密码");
                    binding.errorText.setVisibility(View.VISIBLE);
                    binding.forgetPasswordText.setVisibility(View.GONE);
                    return true;
                });
    }

    /**
     * 提交保存密码
     */
    public void submit(View view) {
        if (!ProtectHelper.hasSecurityQuestion(getContext())) {
            DialogMaker.showSetBackupQuestionDialog(getActivity(), () -> {
                savePassword();
                return true;
            });
        } else {
            savePassword();
        }
    }

    public final boolean checkOldPassword() {
        // Compares the whole buffer, which inputDigit calls only once six digits are present.
        return ProtectHelper.checkPassword(getContext(), inputBuffer);
    }

    public final void savePassword() {
        // Saves firstPasswd; the third argument is false here and true in the gesture fragment.
        ProtectHelper.savePassword(getContext(), firstPasswd, false);
        callback.onPasswordReset();
    }

    /**
     * 输入一位数字
     */
    public final void inputDigit(int digit) {
        vibrator.vibrate(40);
        // Digits are ignored while save is enabled, that is, after the confirmation matched.
        if (binding.rightButton.isEnabled()) return;

        inputBuffer = inputBuffer + digit;
        // The new length picks the one dot to light: typing the third digit selects dot3 only.
        updateDots(inputBuffer.length(), true, false);

        // 取消待处理的隐藏消息，并立即隐藏提示
        hideHandler.removeMessages(0);
        binding.errorText.setVisibility(View.GONE);

        // 如果不到6位，则不处理
        if (inputBuffer.length() > 5) {
            if (validatingOldPasswd) {
                if (checkOldPassword()) {
                    callback.onPasswordSet();
                    validatingOldPasswd = false;
                    // Clicking clear runs its listener, which empties the buffer, unlights all
                    // dots and adds a short vibration.
                    binding.clearInputButton.performClick();
                    binding.tipsText.setText("请输入新密码");
                    binding.errorText.setTextColor(getResources().getColor(R.color.lock_number_text));
                    binding.errorText.setText("验证通过，请输入新密码");
                    binding.errorText.setVisibility(View.VISIBLE);
                    binding.forgetPasswordText.setVisibility(View.GONE);
                } else {
                    binding.errorText.setTextColor(getResources().getColor(R.color.error));
                    binding.errorText.setText("原密码错误，请重试");
                    binding.errorText.setVisibility(View.VISIBLE);
                    binding.clearInputButton.performClick();
                    vibrator.vibrate(200);
                    AnimatorHelper.createShakeAnimator(binding.dotsLayout).start();
                }
                return;
            }

            if (!confirming) {
                // A new password starting with 0, such as 012345, is refused and the first entry
                // repeats; the old-password check does not apply this rule.
                if (inputBuffer.substring(0, 1).equals("0")) {
                    binding.errorText.setText("首位不能为0，请重新输入");
                    binding.errorText.setTextColor(getResources().getColor(R.color.error));
                    binding.errorText.setVisibility(View.VISIBLE);
                    binding.clearInputButton.performClick();
                    vibrator.vibrate(200);
                } else {
                    firstPasswd = inputBuffer;
                    binding.tipsText.setText("再次输入密码进行确认");
                    binding.leftButton.setVisibility(View.VISIBLE);
                    binding.rightButton.setVisibility(View.VISIBLE);
                    binding.clearInputButton.performClick();
                    confirming = true;
                }
            } else {
                // A mismatch keeps firstPasswd, so only the confirmation has to be retyped, while
                // the left button restarts from the first entry.
                if (firstPasswd.equals(inputBuffer)) {
                    binding.tipsText.setText("密码设置成功，点击保存进入下一步");
                    binding.rightButton.setEnabled(true);
                } else {
                    binding.errorText.setTextColor(getResources().getColor(R.color.error));
                    binding.errorText.setText("与第一次设置的密码不一致，请重试");
                    binding.clearInputButton.performClick();
                    vibrator.vibrate(200);
                    AnimatorHelper.createShakeAnimator(binding.dotsLayout).start();
                    binding.errorText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 更新密码圆点的选中状态，cascade 为 true 时同时更新更低位的圆点
     */
    public final void updateDots(int size, boolean selected, boolean cascade) {
        // Cases fall through: with cascade, size 4 sets dots 4, 3, 2 and 1; without it, only dot4.
        // A size of 0, a negative size or a size above 6 matches no case and changes nothing.
        switch (size) {
            case 6:
                binding.dot6.setSelected(selected);
                if (!cascade) break;
            case 5:
                binding.dot5.setSelected(selected);
                if (!cascade) break;
            case 4:
                binding.dot4.setSelected(selected);
                if (!cascade) break;
            case 3:
                binding.dot3.setSelected(selected);
                if (!cascade) break;
            case 2:
                binding.dot2.setSelected(selected);
                if (!cascade) break;
            case 1:
                binding.dot1.setSelected(selected);
            default:
                break;
        }
    }
}
