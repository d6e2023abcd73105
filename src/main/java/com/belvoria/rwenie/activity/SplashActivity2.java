/*
 * Decides where the app goes on launch: first the privacy agreement, then an optional
 * storage-permission request, then a delayed routing step. onCreate sets launcher type 1 and, if
 * this activity is the root of its task, calls checkAgreementThenStart. That method calls
 * checkStoragePermission once the policy is accepted. Every path out of the permission check ends
 * in navigateAfterDelay. Its posted task reads the password state, the password file and any
 * encrypted files, then opens the home, set-password or calculator screen, or shows a dialog.
 * Returning with request code 1 or 2, or answering the permission prompt, runs the routing again.
 */
package com.belvoria.rwenie.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.belvoria.rwenie.App;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.config.GlobalConfiguration;
import com.belvoria.rwenie.dialog.DialogMaker;
import com.belvoria.rwenie.dialog.GuideDialog;
import com.belvoria.rwenie.utils.PermissionUtils;
import com.belvoria.rwenie.utils.ProtectHelper;
import com.belvoria.rwenie.utils.TaskService;

public class SplashActivity2 extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        // Set before the task-root check, so a duplicate launch that finishes at once still
        // records type 1; the routing step later reads this value to choose the calculator.
        GlobalConfiguration.setLauncherType(1);
        // When an existing task already has other activities under this one, it closes without
        // routing.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        checkAgreementThenStart();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从其他页面返回后重新判断跳转
        if (requestCode != 1) {
            // Request codes 1 and 2 both re-route after 100 ms; any other code is ignored.
            if (requestCode == 2) {
                navigateAfterDelay(100);
            }
        } else {
            navigateAfterDelay(100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 0x0C must match the code used in checkStoragePermission. One answer routes once, whether
        // the permissions were granted or not, because routing re-reads the permission state.
        if (requestCode == 0x0C) {
            navigateAfterDelay(300);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Each call posts its own task, so two calls close together route twice; delay is in
     * milliseconds.
     */
    public final void navigateAfterDelay(int delay) {
        TaskService.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Holds the hasPassword result; the branches below treat true as a password being
                // set.
                boolean noPassword = ProtectHelper.hasPassword(SplashActivity2.this);

                // Without storage permission the file checks are skipped and only the password
                // state decides.
                if (!PermissionUtils.hasStoragePermissions(SplashActivity2.this)) {
                    // 无存储权限
                    if (noPassword) {
                        // 有密码
                        // 进入主页
                        GuideDialog.markAlbumFirstShown();
                        HomeActivity.launchForResult(SplashActivity2.this);
                        finish();
                    } else {
                        // 没有密码
                        // 进入设置密码页面
                        SetPasswordActivity.start(SplashActivity2.this);
                        finish();
                    }
                    // Returning keeps the file-based branches below from also starting an
                    // activity.
                    return;
                }

                // 有权限
                boolean hasPwdFile = ProtectHelper.hasPasswordFile(SplashActivity2.this);

                boolean hasEncryptFiles = ProtectHelper.hasEncryptedFiles(SplashActivity2.this);

                // This check stands apart from the chain below, which then finds no match for this
                // state, so only the reset dialog appears and the activity stays open.
                if (!noPassword && hasPwdFile) {
                    GuideDialog.markAlbumFirstShown();
                    DialogMaker.showResetPasswordDialog(SplashActivity2.this);
                }
                // Password set and no file: write the file, then go home. Both present: go to the
                // calculator from the calculator icon (launcher type 1), else home, whose lock check
                // shows the unlock screen. Neither, but encrypted files exist: ask via dialog.
                // Nothing at all: set a password.
                if (noPassword && !hasPwdFile) {
                    GuideDialog.markAlbumFirstShown();
                    ProtectHelper.syncProtectFiles(SplashActivity2.this);
                    // 进入主页
                    HomeActivity.launchForResult(SplashActivity2.this);
                    finish();
                } else if (noPassword && hasPwdFile) {
                    // 进入计算器
                    GuideDialog.markAlbumFirstShown();
                    // onCreate sets the type to 1 before routing, so this opens the calculator
                    // unless the value is changed in between.
                    if (GlobalConfiguration.getLauncherType() == 1) CalculatorActivity.start(SplashActivity2.this);
                    else HomeActivity.launchForResult(SplashActivity2.this);
                    // Zero animation resources turn off the transition for this switch.
                    overridePendingTransition(0, 0);
                    finish();
                } else if (!noPassword && !hasPwdFile && hasEncryptFiles) {
                    DialogMaker.showEncryptedDataWarning(SplashActivity2.this);
                } else if (!noPassword && !hasPwdFile && !hasEncryptFiles) {
                    // 设置密码页面
                    SetPasswordActivity.start(SplashActivity2.this);
                    finish();
                }
            }
        }, delay);

    }

    public final void checkAgreementThenStart() {
        // Agreement is saved only from the dialog's accept callback; declining finishes the
        // activity with no routing.
        if (GlobalConfiguration.isArgeePrivacyPolicy()) {
            checkStoragePermission();
        } else {
            DialogMaker.showPrivacyPolicyDialog(this,
                    () -> {
                        // The permission check runs before the flag is saved;
                        // checkStoragePermission does not read that flag, so the order does not
                        // change its result.
                        checkStoragePermission();
                        GlobalConfiguration.setArgeePrivacyPolicy(true);
                        return true;
                    },
                    () -> {
                        finish();
                        return true;
                    });
        }
    }

    public final void checkStoragePermission() {
        // The request dialog appears only if a denial was never remembered and permission is
        // missing. Otherwise it routes after 150 ms when App.flavorEnabled is set, else 1000 ms.
        if (!GlobalConfiguration.isRememberDenyStoragePermissions() && !PermissionUtils.hasStoragePermissions(this)) {
            // 没拒绝过
            // 无存储权限
            // 显示对话框
            DialogMaker.showStoragePermissionRequest(this,
                    () -> {
                        // 确定 授权
                        PermissionUtils.requestPermissions(this,
                                0x0C, new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE});
                        // The grant choice sends code 0x0C, whose answer arrives in
                        // onRequestPermissionsResult and routes from there.
                        return true;
                    }, () -> {
                        // 取消授权
                        navigateAfterDelay(100);
                        return true;
                    }, () -> {
                        // 不再询问
                        GlobalConfiguration.setRememberDenyStoragePermissions(true);
                        // The "don't ask again" flag is saved first, so later launches skip the
                        // dialog and go straight to the delayed routing.
                        navigateAfterDelay(100);
                        return true;
                    });
        } else {
            // 存储权限
            // 拒绝过
            navigateAfterDelay(App.flavorEnabled ? 150 : 1000);
        }
    }

}
