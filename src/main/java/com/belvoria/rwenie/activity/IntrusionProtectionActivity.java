/*
 * Runs the intrusion protection settings screen: a switch that turns the GlobalConfiguration flag
 * on only after the storage permission, authorization and camera permission checks pass, and a row
 * that opens the intrusion records. onResume reloads both cached fields from the permission check
 * and the configuration, then sets the switch to match. The guards in the switch listener make
 * these programmatic setChecked calls no-ops when the state already agrees. A granted camera
 * request sets the switch again, which re-runs the listener to finish enabling.
 */
package com.belvoria.rwenie.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.belvoria.extendui.dialog.RwenDialog;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.base.RwenBaseActivity;
import com.belvoria.rwenie.config.GlobalConfiguration;
import com.belvoria.rwenie.databinding.ActivityIntrusionProtectionBinding;
import com.belvoria.rwenie.utils.PermissionUtils;
import com.belvoria.rwenie.utils.StatusBarUtil;
import com.belvoria.rwenie.vip.DeviceUtils;

import es.dmoral.toasty.Toasty;

public class IntrusionProtectionActivity extends RwenBaseActivity<ActivityIntrusionProtectionBinding> {
    /**
     * Mirrors the saved configuration flag, so the switch listener writes the configuration only
     * when the state actually changes.
     */
    private boolean protectionEnabled;
    /**
     * Refreshed in onResume and set by a granted request; enabling is refused while it is false.
     */
    private boolean cameraPermissionGranted;


    /**
     * Opens the screen with the inner-start extra set and waits under the lock request code.
     */
    public static void launchForResult(Activity activity) {
        Intent intent = new Intent(activity, IntrusionProtectionActivity.class);
        intent.putExtra(RwenBaseActivity.getInnerStartKey(), true);
        activity.startActivityForResult(intent, RwenBaseActivity.getLockRequestCode());
    }


    /**
     * Asks for the camera with request code 1, which onRequestPermissionsResult matches. Below API
     * 23 nothing is requested, and the switch stays off until onResume finds the permission.
     */
    private void prepareCameraPermission() {
        markBackedThisTime();
        // Android 6.0 及以上请求摄像头权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 请求权限
            this.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_intrusion_protection;
    }

    @Override
    public void onCreate(Bundle savedInstanceData) {
        super.onCreate(savedInstanceData);
        //设置沉浸式状态栏
        StatusBarUtil.fitStatusBar(this, binding.viewHeader.getRoot());
        binding.viewHeader.title.setText("闯入防护");
        binding.switchControl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // On turning on, each failed check (storage, authorization, camera) sets the
                // switch back to off. That re-enters this listener with false but changes nothing,
                // because protectionEnabled is still false.
                if (b) {
                    if (!protectionEnabled) {

                        // 判断是否有读写权限,没有就提示
                        if (!PermissionUtils.hasStoragePermissions(IntrusionProtectionActivity.this)) {
                            showNormalToast("没有存储读写权限,请开启");
                            binding.switchControl.setChecked(false);
                            return;
                        }
                        // 如果没有专业版提示
                        if (!DeviceUtils.isAuthorized(IntrusionProtectionActivity.this)) {
                            // The upgrade dialog's button opens UpVipActivity; the switch is reset
                            // right after the dialog is shown.
                            new RwenDialog(IntrusionProtectionActivity.this)
                                    .setContentText("该功能为专业版用户专享，如需使用请升级为专业版")
                                    .setBtn1Text("去升级")

                                    .setBtn1Listener(() -> {
                                        UpVipActivity.start(IntrusionProtectionActivity.this);
                                        return true;
                                    })
                                    .show();
                            binding.switchControl.setChecked(false);
                            return;
                        }
                        if (!cameraPermissionGranted) {
                            prepareCameraPermission();
                            binding.switchControl.setChecked(false);
                            return;
                        }
                        GlobalConfiguration.setIntrusionProtectionOpen(true);
                        protectionEnabled = true;
                    }
                } else {
                    // Turning off clears the configuration only if protection was on, so the
                    // setChecked(false) from onResume for an already disabled state writes
                    // nothing.
                    if (protectionEnabled) {
                        GlobalConfiguration.setIntrusionProtectionOpen(false);
                        protectionEnabled = false;
                    }
                }
            }
        });
        binding.linearContainer.setOnClickListener(v -> IntrusionRecordActivity.start(IntrusionProtectionActivity.this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // 由于是单个权限请求，所以不需要for循环
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    cameraPermissionGranted = true;
                    binding.switchControl.setChecked(true);
                } else {
                    // Permission denied
                    Toasty.b(this, "开启失败，请到设置中为应用赋予使用摄像头权限", Toast.LENGTH_LONG).show();

                }

                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both fields are updated before the switch is synced, so the listener call this triggers
        // sees matching state and writes nothing.
        cameraPermissionGranted = PermissionUtils.hasCameraPermission(this);
        protectionEnabled = GlobalConfiguration.isIntrusionProtectionOpen();
        binding.switchControl.setChecked(protectionEnabled);
    }
}
