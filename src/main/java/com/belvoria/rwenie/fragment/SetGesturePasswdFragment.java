/*
 * Drives a pattern-lock screen that sets a gesture password in up to three stages: checking the
 * existing pattern when asked, drawing a new pattern, then drawing it again to confirm. The
 * anonymous listener set up in onViewCreated holds the stage logic, with validatingOldPasswd and
 * confirming as the stage flags and firstPasswd as the first drawing. The button handlers clear,
 * forgetPw and submit reset or advance those same flags. The confirmed pattern is written only by
 * savePassword, reached through submit, after which the host is told through callback.
 */
package com.belvoria.rwenie.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.base.RwenBaseFragment;
import com.belvoria.rwenie.callback.SetPasswdCallBack;
import com.belvoria.rwenie.databinding.FragmentSetGesturePasswdBinding;
import com.belvoria.rwenie.dialog.DialogMaker;
import com.belvoria.rwenie.utils.ProtectHelper;

import java.util.List;

import org.horaapps.liz.ThemeHelper;

public class SetGesturePasswdFragment extends RwenBaseFragment<FragmentSetGesturePasswdBinding> {
    /**
     * True while the stored pattern must be drawn first; cleared after a correct drawing or a
     * passed backup-question check.
     */
    public boolean validatingOldPasswd;
    /**
     * False while collecting the first drawing and true while collecting the confirmation; clear
     * sets it back to false.
     */
    public boolean confirming = false;
    public String firstPasswd;
    /**
     * Assigned only when the host context implements SetPasswdCallBack.
     */
    public SetPasswdCallBack callback;

    /**
     * The flag is stored in the arguments under NEED_VALIDATION_OLD_PASSWD and read back in
     * onViewCreated, where it only counts if a password or password file already exists.
     */
    public static SetGesturePasswdFragment newInstance(boolean validateOldPasswd) {
        SetGesturePasswdFragment fragment = new SetGesturePasswdFragment();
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
        return R.layout.fragment_set_gesture_passwd;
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

        binding.patternLockView.a(new PatternLockViewListener() {
            @Override
            public void a(List<PatternLockView.Dot> list) {
                // This string form of the drawing is what the length rule, the old-password check,
                // the confirmation comparison and the saved value all use.
                String result = PatternLockUtils.a(binding.patternLockView, list);
                // A drawing whose string is shorter than four characters is rejected before any
                // stage logic runs, so it never changes firstPasswd or the flags.
                if (result.length() < 4) {
                    // 2: 错误状态
                    binding.patternLockView.setViewMode(2);
                    binding.errorText.setTextColor(getResources().getColor(R.color.error));
                    binding.errorText.setText("至少需要连接4个点，请重试");
                    binding.errorText.setVisibility(View.VISIBLE);
                    return;
                }

                // Until the old pattern is drawn correctly, every drawing ends in this branch, so
                // the first-entry and confirmation stages cannot start early.
                if (validatingOldPasswd) {
                    if (ProtectHelper.checkPassword(getContext(), result)) {
                        callback.onPasswordSet();
                        validatingOldPasswd = false;
                        binding.patternLockView.b();
                        binding.tipsText.setText("请输入新密码");
                        binding.errorText.setTextColor(getResources().getColor(R.color.home_bottom_bar_text_select));
                        binding.errorText.setText("验证通过，请输入新密码");
                        binding.errorText.setVisibility(View.VISIBLE);
                        binding.forgetPasswordText.setVisibility(View.GONE);
                    } else {
                        binding.errorText.setTextColor(getResources().getColor(R.color.error));
                        binding.errorText.setText("原密码错误，请重试");
                        binding.patternLockView.setViewMode(2);
                        binding.errorText.setVisibility(View.VISIBLE);
                    }
                    return;
                }

                // First entry: the drawing is stored and the retry and save buttons appear, but
                // save's enabled state is left as it was.
                if (!confirming) {
                    firstPasswd = result;
                    binding.tipsText.setText("再次绘制图案进行确认");
                    binding.leftButton.setVisibility(View.VISIBLE);
                    binding.rightButton.setVisibility(View.VISIBLE);
                    binding.patternLockView.b();
                    confirming = true;
                    return;
                }

                // Only an exact string match enables save; on a mismatch firstPasswd is kept, so
                // just the confirmation is redrawn, while clear restarts from the first entry.
                if (firstPasswd.equals(result)) {
                    binding.tipsText.setText("密码设置成功，点击保存进入下一步");
                    binding.rightButton.setEnabled(true);
                } else {
                    binding.errorText.setTextColor(getResources().getColor(R.color.error));
                    binding.errorText.setText("与第一次设置的密码不一致，请重试");
                    binding.patternLockView.setViewMode(2);
                    binding.errorText.setVisibility(View.VISIBLE);
                    binding.rightButton.setEnabled(false);
                }
            }

            @Override
            public void a() {}

            @Override
            public void b(List<PatternLockView.Dot> list) {}

            @Override
            public void b() {
                // Hides the error message left by an earlier drawing.
                binding.errorText.setVisibility(View.INVISIBLE);
            }
        });

        // A stored password or a password file both count as existing; with neither, the argument
        // is ignored and the screen starts at the first entry.
        if (ProtectHelper.hasPassword(getContext()) || ProtectHelper.hasPasswordFile(getContext())) {
            if (getArguments().getBoolean("NEED_VALIDATION_OLD_PASSWD")) {
                validatingOldPasswd = true;
                binding.tipsText.setText("请先输入原密码");
                binding.forgetPasswordText.setVisibility(View.VISIBLE);
            }
        }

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
        // Returns to the first entry and disables save, so a new matching pair is needed before
        // submit can save again.
        binding.tipsText.setText("设置新密码");
        confirming = false;
        firstPasswd = "";
        binding.leftButton.setVisibility(View.INVISIBLE);
        binding.rightButton.setVisibility(View.INVISIBLE);
        binding.rightButton.setEnabled(false);
        binding.patternLockView.b();
    }

    /**
     * 验证备用问题后重置密码
     * @param view 被点击的view
     */
    public void forgetPw(View view) {
        // A correct backup answer runs the lambda, which makes the same state change as a correct
        // old-pattern drawing.
        DialogMaker.showVerifyBackupQuestionDialog(getActivity(),
                "通过备用密码问题重置密码",
                "请输入备用密码问题的答案，然后即可重新设置密码。",
                () -> {
                    callback.onPasswordSet();
                    validatingOldPasswd = false;
                    binding.patternLockView.b();
                    binding.tipsText.setText("请输入新密码");
                    binding.errorText.setTextColor(getResources().getColor(R.color.home_bottom_bar_text_select));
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
        // With no security question stored, saving waits until the set-question dialog runs its
        // lambda; otherwise it happens at once.
        if (!ProtectHelper.hasSecurityQuestion(getContext())) {
            DialogMaker.showSetBackupQuestionDialog(getActivity(), () -> {
                savePassword();
                return true;
            });
        } else {
            savePassword();
        }
    }

    public final void savePassword() {
        // Saves firstPasswd rather than the latest drawing; the third argument is true here and
        // false in the numeric fragment.
        ProtectHelper.savePassword(getContext(), firstPasswd, true);
        callback.onPasswordReset();
    }
}
