/*
 * Runs the password setup screen, which shows either a gesture or a numeric password fragment in
 * one container. The two start methods open it for a result, and only startForLockTypeChange sets
 * the IS_CHANGE_LOCK_TYPE extra. onCreate reads that flag. If neither a password nor a password
 * file exists, it opens the type chooser; otherwise it shows the fragment for the stored type,
 * built with true. The fragments call back through SetPasswdCallBack: onPasswordSet reopens the
 * chooser in change-type mode, and onPasswordReset leaves for the home screen.
 */
package com.belvoria.rwenie.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belvoria.rwenie.R;
import com.belvoria.rwenie.base.RwenBaseActivity;
import com.belvoria.rwenie.callback.SetPasswdCallBack;
import com.belvoria.rwenie.databinding.ActivitySetPasswordBinding;
import com.belvoria.rwenie.dialog.DialogMaker;
import com.belvoria.rwenie.fragment.SetGesturePasswdFragment;
import com.belvoria.rwenie.fragment.SetNumberPasswdFragment;
import com.belvoria.rwenie.utils.ProtectHelper;
import com.belvoria.rwenie.utils.StatusBarUtil;

public class SetPasswordActivity extends RwenBaseActivity<ActivitySetPasswordBinding> implements SetPasswdCallBack {

    /**
     * Set only in onCreate from the intent extra, false when the extra is absent, and read by
     * onPasswordSet to decide whether a type chooser follows.
     */
    public boolean isChangeLockType;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        // Uses the base class request code so the caller can match this screen's result in
        // onActivityResult.
        activity.startActivityForResult(intent, RwenBaseActivity.getLockRequestCode());
    }

    public final void showPasswordTypeDialog() {
        DialogMaker.showChooseLockTypeDialog(this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog must tag each option with an Integer; a null or non-Integer tag makes
                // this cast throw, and any non-zero value selects the numeric fragment.
                int type = (int) v.getTag();
                Fragment fragment;
                // type 0 is the gesture password
                if (type == 0) {
                    // Passes false here, while onCreate passes true when a password already
                    // exists.
                    fragment = SetGesturePasswdFragment.newInstance(false);
                } else {
                    fragment = SetNumberPasswdFragment.newInstance(false);
                }
                replaceFragment(fragment);
            }
        });
    }

    @Override
    public boolean isLockEnabled() {
        return false;
    }

    @Override
    public void onPasswordSet() {
        // Outside change-type mode a successful set does nothing further here.
        if (isChangeLockType) {
            //切换密码保护类型
            showPasswordTypeDialog();
        }
    }

    @Override
    public void onPasswordReset() {
        // If the home screen already exists this screen just closes back to it; otherwise the home
        // screen is launched.
        if (HomeActivity.activityCreated) {
            back(null);
        } else {
            HomeActivity.launchForResultWithFlag(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setColor(this, Color.WHITE, 1);
        StatusBarUtil.setStatusBarLightMode(this);

        isChangeLockType = getIntent().getBooleanExtra("IS_CHANGE_LOCK_TYPE", false);

        // Either a stored password or a password file is enough to take the change path below.
        if (!ProtectHelper.hasPassword(this) && !ProtectHelper.hasPasswordFile(this)) {
            //从未设置过密码
            binding.viewHeaderLight.tvTitle.setText("设置密码");
            showPasswordTypeDialog();
        } else {
            //已经设置过密码，进行切换
            if (isChangeLockType) {
                binding.viewHeaderLight.tvTitle.setText("修改密码类型");
            } else {
                binding.viewHeaderLight.tvTitle.setText("修改密码");
            }
            Fragment fragment;
            // type 0 is the gesture password
            if (ProtectHelper.getPasswordType(this) == 0) {
                fragment = SetGesturePasswdFragment.newInstance(true);
            } else {
                fragment = SetNumberPasswdFragment.newInstance(true);
            }
            replaceFragment(fragment);
        }
    }

    public static void startForLockTypeChange(Activity activity, boolean isChangeLockType) {
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        intent.putExtra("IS_CHANGE_LOCK_TYPE", isChangeLockType);
        activity.startActivityForResult(intent, RwenBaseActivity.getLockRequestCode());
    }

    public final void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace removes any fragment already in the container, so picking a type again swaps
        // fragments instead of stacking them; nothing is added to the back stack.
        transaction.replace(R.id.container_fragment, fragment);
        transaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }
}
