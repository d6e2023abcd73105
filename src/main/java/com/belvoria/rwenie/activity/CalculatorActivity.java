/*
 * Runs a four-function calculator that also works as the entry gate to the app. Each accepted
 * digit press, and the password dialog behind the top bar's 帮助 menu, compare the value from
 * MD5.md5WithSalt with the string stored under "pa222" in SPUtils. A match calls
 * finishOrReturnHome, and the forgot-password dialog leads there too through its onClick2
 * callback. Calculator state lives in the strings firstOperand, currentInput and pendingOperator,
 * and the operator buttons' selected state shows which operator is pending. In guide mode, set by
 * startForGuide, a prompt dialog and on-screen tips are shown, and success returns result code 8.
 */
package com.belvoria.rwenie.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;

import com.belvoria.extendui.dialog.RwenDialog;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.base.RwenBaseActivity;
import com.belvoria.rwenie.databinding.ActivityCalculatorBinding;
import com.belvoria.rwenie.databinding.ViewCalculatorInputPasswdDialogBinding;
import com.belvoria.rwenie.dialog.DialogMaker;
import com.belvoria.rwenie.utils.MD5;
import com.belvoria.rwenie.utils.SPUtils;
import com.belvoria.rwenie.utils.StatusBarUtil;

import es.dmoral.toasty.Toasty;

public class CalculatorActivity extends RwenBaseActivity<ActivityCalculatorBinding> {

    /**
     * firstOperand is "" while no left operand is stored; currentInput is the text on screen and
     * becomes "" right after an operator takes it over; pendingOperator holds one of "+", "-", "×"
     * or "÷".
     */
    public String firstOperand = "";
    public String currentInput = "0";
    public String pendingOperator = "";
    public boolean isGuide;//是否用于引导用户测试设置伪装的

    /**
     * Unlike startForGuide, this uses getLockRequestCode() and sets no IS_GUIDE extra, so isGuide
     * is false.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CalculatorActivity.class), getLockRequestCode());
    }

    /**
     * The caller's requestCode is used, and a successful unlock in this mode finishes with result
     * code 8 instead of opening HomeActivity.
     */
    public static void startForGuide(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CalculatorActivity.class);
        intent.putExtra("IS_GUIDE", true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calculator;
    }

    /**
     * Always false here, while BaseWebActivity ties it to HomeActivity.activityCreated.
     */
    @Override
    public boolean isLockEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparentForView(this, binding.topBar);
        isGuide = getIntent().getBooleanExtra("IS_GUIDE", false);
        bindKeys();
        setupGuideOverlay();
        // Tapping the top bar shows a one-item popup menu whose item opens the password dialog.
        binding.topBar.setOnClickListener(view -> {
            PopupMenu pm = new PopupMenu(this, view);
            pm.getMenu().add("帮助");
            pm.setOnMenuItemClickListener(item -> {
                ViewCalculatorInputPasswdDialogBinding bind1 = DataBindingUtil.inflate(LayoutInflater.from(this),
                        R.layout.view_calculator_input_passwd_dialog, null, false);
                bind1.tvForgotPassword.setOnClickListener((v) -> showForgotPasswordDialog());
                // Button 1's listener returns true after a match and false for empty or wrong
                // input, with a toast for each failure; the result is handed back to RwenDialog.
                new RwenDialog(this).setAdditionalView(bind1.getRoot()).setBtn1Listener(() -> {
                    String text1 = bind1.etPassword.getText().toString();
                    if (!text1.equals("")) {
                        String sha512 = MD5.md5WithSalt(text1);
                        String cloakPassword = SPUtils.getInstance(this).getString("pa222");
                        if (sha512.equals(cloakPassword)) {
                            finishOrReturnHome();
                            return true;
                        } else {
                            Toasty.b(this, "密码错误").show();
                            return false;
                        }
                    } else {
                        Toasty.b(this, "密码为空").show();

                        return false;
                    }
                }).show();
                return true;
            });
            pm.show();
        });
    }

    public final void bindKeys() {
        binding.btnEqual.setOnClickListener(view -> calculate());

        binding.btnNum0.setOnClickListener(view -> appendDigit(0));
        binding.btnNum1.setOnClickListener(view -> appendDigit(1));
        binding.btnNum2.setOnClickListener(view -> appendDigit(2));
        binding.btnNum3.setOnClickListener(view -> appendDigit(3));
        binding.btnNum4.setOnClickListener(view -> appendDigit(4));
        binding.btnNum5.setOnClickListener(view -> appendDigit(5));
        binding.btnNum6.setOnClickListener(view -> appendDigit(6));
        binding.btnNum7.setOnClickListener(view -> appendDigit(7));
        binding.btnNum8.setOnClickListener(view -> appendDigit(8));
        binding.btnNum9.setOnClickListener(view -> appendDigit(9));

        // Right after an operator currentInput is "", so the dot gives "0."; a second dot is
        // ignored because the text already contains one.
        binding.btnDot.setOnClickListener(view -> {
            if (!currentInput.contains(".")) {
                if (currentInput.equals("")) {
                    currentInput = "0";
                }
                currentInput += ".";
                binding.tvResult.setText(currentInput);
            }
        });

        binding.btnPlus.setOnClickListener(view -> onOperatorClicked("+", view));
        binding.btnMinus.setOnClickListener(view -> onOperatorClicked("-", view));
        binding.btnMultiply.setOnClickListener(view -> onOperatorClicked("\u00D7", view));
        binding.btnDivide.setOnClickListener(view -> onOperatorClicked("\u00F7", view));

        // Empty, zero, exponent and Infinity values all become "-0"; otherwise an existing minus
        // is removed or one is added, so "12" gives "-12" and then "12" again.
        binding.btnSign.setOnClickListener(view -> {
            if (currentInput.equals("") || currentInput.equals("0") ||
                    currentInput.contains("E") || currentInput.contains("e") ||
                    currentInput.contains("Infinity")) {
                currentInput = "-0";
            } else if (currentInput.contains("-")) {
                currentInput = currentInput.replace("-", "");
            } else {
                currentInput = "-" + currentInput;
            }
            binding.tvResult.setText(currentInput);
            clearOperatorSelection();
        });

        // Resets the displayed number and the stored left operand and restores the text size to
        // 60.
        binding.btnClear.setOnClickListener(view -> {
            currentInput = "0";
            firstOperand = "";
            binding.tvResult.setTextSize(60);
            binding.tvResult.setText(currentInput);
        });

        binding.btnDelete.setOnClickListener(view -> {
            // A single character, or a sign followed by one character, becomes "0".
            if (currentInput.length() > 1 && !currentInput.matches("-.")) {
                currentInput = currentInput.substring(0, currentInput.length() - 1);
            } else {
                currentInput = "0";
            }
            binding.tvResult.setText(currentInput);
        });
    }

    public final void appendDigit(int d) {
        // A lone "0" or an exponent/Infinity/NaN result is replaced instead of extended. For
        // example, "0" followed by 7 gives "7".
        if (currentInput.equals("0") || currentInput.contains("E") ||
                currentInput.contains("e") || currentInput.contains("Infinity") ||
                currentInput.contains("NaN")) {
            currentInput = "";
        }
        // The check runs before the append, so currentInput never grows beyond 15 characters; a
        // 16th digit only shows the toast.
        if (currentInput.length() > 14) {
            Toasty.b(this, "已超出最大位数").show();
            return;
        }
        currentInput += d;
        // The text size goes back to 60 only when the input restarts at one character.
        if (currentInput.length() == 1) {
            binding.tvResult.setTextSize(60);
        }
        // The whole input is hashed on every digit, so typing the password on the keypad unlocks
        // without pressing equals; the display is still updated afterwards.
        String passwd = MD5.md5WithSalt(currentInput);
        if(passwd.equals(SPUtils.getInstance(this).getString("pa222"))){
            finishOrReturnHome();
        }
        binding.tvResult.setText(currentInput);
        clearOperatorSelection();
    }

    /**
     * With both operands present, the pending calculation runs first and performClick() re-enters
     * this method, which then stores the result as the new left operand. For example, 2 + 3 then ×
     * gives "5" with × pending. If no input follows an operator, pressing another operator only
     * swaps pendingOperator.
     */
    public final void onOperatorClicked(String operator, View view) {
        if (firstOperand.equals("") || currentInput.equals("")) {
            if (!currentInput.equals("")) {
                clearOperatorSelection();
                view.setSelected(true);
                pendingOperator = operator;
                firstOperand = currentInput;
                currentInput = "";
            } else {
                clearOperatorSelection();
                view.setSelected(true);
                pendingOperator = operator;
            }
        } else {
            calculate();
            view.performClick();
        }
    }

    /**
     * Does nothing unless both operands are present. Results ending in ".0" drop that text, so 2 +
     * 3 gives 5.0 and shows "5", while 7 ÷ 2 shows "3.5". firstOperand is then cleared and the
     * result stays in currentInput for the next operation.
     */
    public final void calculate() {
        if (!firstOperand.equals("") && !currentInput.equals("")) {
            double result = 0;
            switch (pendingOperator) {
                case "+":
                    result = Double.parseDouble(firstOperand) + Double.parseDouble(currentInput);
                    break;
                case "-":
                    result = Double.parseDouble(firstOperand) - Double.parseDouble(currentInput);
                    break;
                case "\u00D7":
                    result = Double.parseDouble(firstOperand) * Double.parseDouble(currentInput);
                    break;
                case "\u00F7":
                    // Division by zero gives Infinity or NaN rather than an exception. The digit
                    // key replaces either result, and the sign key treats "Infinity" specially.
                    result = Double.parseDouble(firstOperand) / Double.parseDouble(currentInput);
                    break;
            }
            currentInput = "" + result;
            if (currentInput.endsWith(".0")) {
                currentInput = currentInput.replace(".0", "");
            }
            firstOperand = "";
            binding.tvResult.setText(currentInput);
        }
    }

    public final void clearOperatorSelection() {
        binding.btnPlus.setSelected(false);
        binding.btnMinus.setSelected(false);
        binding.btnMultiply.setSelected(false);
        binding.btnDivide.setSelected(false);
    }

    /**
     * The tips start hidden, and in guide mode they are shown once the prompt dialog is dismissed.
     */
    public final void setupGuideOverlay() {
        binding.guideTip.setVisibility(View.GONE);
        binding.guideArrow.setVisibility(View.GONE);
        if (!isGuide) return;

        View dialog = LayoutInflater.from(this).inflate(R.layout.view_try_camouflage_diolig, null);
        new RwenDialog(this).setAdditionalView(dialog).setButtonMode(1)
                .setDismissListener(() -> {
                    binding.guideTip.setVisibility(View.VISIBLE);
                    binding.guideArrow.setVisibility(View.VISIBLE);
                    return true;
                }).show();
    }

    /**
     * The onClick2 callback enters the app the same way a correct password does.
     */
    public final void showForgotPasswordDialog() {

        DialogMaker.showVerifyBackupQuestionDialog(this, "忘记密码？","请使用密码保护问题进行解锁，进入后可到[设置]页面通过密保问题更换密码",new RwenDialog.OnRwenClickListener() {

            @Override
            public boolean onClick2() {
                //正常进入
                CalculatorActivity.this.finishOrReturnHome();
                return true;
            }
        });
    }

    /**
     * Guide mode ends with result code 8 for the caller; otherwise back(null) runs when
     * HomeActivity.activityCreated is true, and HomeActivity.launchForResultWithFlag opens it when
     * it is false.
     */
    public final void finishOrReturnHome() {
        if (isGuide) {
            setResult(8);
            finish();
        } else if (HomeActivity.activityCreated) {
            back(null);
        } else {
            HomeActivity.launchForResultWithFlag(this);
        }
    }

    public long lastBackTime = 0;

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * lastBackTime starts at 0, so the first press always just shows the toast; a second press
     * within 2000 ms starts the home launcher instead of finishing this activity.
     */
    public final void handleBackPress() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackTime > 2000) {
            Toasty.b(this, "再按一次返回键返回桌面").show();
            lastBackTime = currentTime;
        } else {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }
    }
}
