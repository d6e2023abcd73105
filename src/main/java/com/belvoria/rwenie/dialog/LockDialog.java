/*
 * Bottom dialog that asks for the app's unlock pattern or PIN before the caller continues.
 * setupViews runs from onCreate: it inflates the bound layout, sizes the window and wires both the
 * gesture and the number lock views to the caller's listener. Only the view that matches the
 * stored password type is visible. A correct entry calls onLockOpened and closes the dialog; a
 * wrong one forwards onPasswordError. The setters return this for chaining and must run before the
 * first show, because their values are read only during onCreate.
 */
package com.belvoria.rwenie.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.belvoria.rwenie.R;
import com.belvoria.rwenie.databinding.DialogLockBinding;
import com.belvoria.rwenie.utils.ProtectHelper;
import com.belvoria.rwenie.widget.LockGestureView;

public class LockDialog extends Dialog {

    public DialogLockBinding binding;
    public LockGestureView.OnLockOpenedListener openedListener;

    public String title = "通知";
    public String helpText = "可在“我的->设置”中关闭";
    public int width = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * Default height; setupViews recomputes it before it is copied into the window params.
     */
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;


    public LockDialog(Context context) {
        super(context, R.style.RwenDialog);
    }

    public LockDialog setTitle(String s) {
        title = s;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    public void setupViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_lock, null, false);
        setContentView(binding.getRoot());
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // Recomputes height as 80% of the display height before the params take it; a
        // 2000-pixel-tall display gives 1600.
        setHeightRatio(0.8f);
        params.width = width;
        params.height = height;

        binding.titleView.setText(title);
        // Both lock views get the same callbacks: errors pass the name through unchanged, a reset
        // request is ignored, and a successful unlock notifies the caller before dismissing.
        // openedListener is read only when a callback fires, so it must be set by then.
        binding.lockGestureView.setOnLockOpenedListener(new LockGestureView.OnLockOpenedListener() {
            @Override
            public void onPasswordError(String mateName) {
                openedListener.onPasswordError(mateName);
            }
            @Override
            public void onResetPassword() {
            }
            @Override
            public void onLockOpened() {
                openedListener.onLockOpened();
                dismiss();
            }
        });
        binding.lockGestureView.setHelpeText(helpText);
        binding.lockNumberView.setOnLockOpenedListener(new LockGestureView.OnLockOpenedListener() {
            @Override
            public void onPasswordError(String mateName) {
                openedListener.onPasswordError(mateName);
            }
            @Override
            public void onResetPassword() {
            }
            @Override
            public void onLockOpened() {
                openedListener.onLockOpened();
                dismiss();
            }
        });
        binding.lockNumberView.setHelpeText(helpText);
        // Password type 0 selects the gesture view; any other value selects the number pad.
        if (ProtectHelper.getPasswordType(getContext()) == 0) {
            binding.lockGestureView.setVisibility(View.VISIBLE);
            binding.lockNumberView.setVisibility(View.GONE);
        } else {
            binding.lockGestureView.setVisibility(View.GONE);
            binding.lockNumberView.setVisibility(View.VISIBLE);
        }
    }

    public LockDialog setHelpText(String s) {
        helpText = s;
        return this;
    }

    public LockDialog setHeightRatio(float ratio) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Ratios above 1 are clamped to 1, so the height never exceeds the display. The product is
        // truncated to whole pixels, so 0.8 × 1999 = 1599.2 becomes 1599.
        height = (int) (dm.heightPixels * (ratio > 1f ? 1f : ratio));
        return this;
    }

    public LockDialog setOpenedListener(LockGestureView.OnLockOpenedListener openedListener) {
        this.openedListener = openedListener;
        return this;
    }
}
