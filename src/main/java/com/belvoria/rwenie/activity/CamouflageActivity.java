/*
 * Lets the user turn a disguise mode on or off by swapping which of two launcher activities is
 * enabled, through a switch that shows checked when GlobalConfiguration.getLauncherType() equals
 * 1. Turning the switch on first checks storage permission and the password type, then starts
 * CalculatorActivity's guide for a result. onActivityResult then checks authorization and chains
 * two dialogs before the component swap. Turning it off while mode is 1 asks for confirmation and
 * swaps the components back. onResume reloads mode and resyncs the switch every time the screen
 * returns, so a change made elsewhere is picked up.
 */
package com.belvoria.rwenie.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.belvoria.extendui.dialog.RwenDialog;
import com.belvoria.rwenie.App;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.base.RwenBaseActivity;
import com.belvoria.rwenie.config.GlobalConfiguration;
import com.belvoria.rwenie.databinding.ActivityCamouflageBinding;
import com.belvoria.rwenie.utils.PermissionUtils;
import com.belvoria.rwenie.utils.ProtectHelper;
import com.belvoria.rwenie.utils.StatusBarUtil;
import com.belvoria.rwenie.vip.DeviceUtils;

public class CamouflageActivity extends RwenBaseActivity<ActivityCamouflageBinding> {
    /**
     * Cached launcher type, refreshed in each onResume; the switch listener compares it with 1 to
     * tell a real user change from a programmatic resync.
     */
    public int mode;


    /**
     * The swap code always enables one of these two components and disables the other, so after a
     * completed swap only one of them is an enabled entry point.
     */
    public String launcherClassName = "com.belvoria.rwenie.activity.SplashActivity";
    public String alternateLauncherClassName = "com.belvoria.rwenie.activity.SplashActivity2";

    @Override
    public int getLayoutId() {
        return R.layout.activity_camouflage;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, getBackResultCode(), data);
        // Only the result of the guide started with the lock request code is handled, and only
        // result code 8 goes on to the authorization check; any other code is ignored.
        if (requestCode == getLockRequestCode()) {
            if (resultCode == 8) {
                // Without authorization only the upgrade dialog appears and the method returns, so
                // no component is touched.
                if (!DeviceUtils.isAuthorized(this)) {
                    new RwenDialog(this)
                            .setContentText("该功能为专业版用户专享，如需使用请升级为专业版")
                            .setBtn1Text("去升级")
                            .setBtn1Listener(() -> {
                                UpVipActivity.start(CamouflageActivity.this);
                                return true;
                            })
                            .show();
                    return;
                }

                // Built here but shown only from the button of the dialog below, so the user
                // confirms twice before the components change.
                RwenDialog dialog = new RwenDialog(CamouflageActivity.this)
                        .setContentText("此操作将退出应用并进行图标替换，替换成功后即可点击【计算器】图标启动。\n\n(图标替换需要数秒种时间，如长时间未响应也可重启手机以刷新图标)")
                        .setBtn1Listener(() -> {
                            PackageManager packageManager = getPackageManager();
                            // Order matters: the alternate entry is enabled first with
                            // DONT_KILL_APP, then the original is disabled with flags 0, which
                            // lets the system stop the app. In the reverse order the process could
                            // be stopped before any new entry is enabled.
                            packageManager.setComponentEnabledSetting(new ComponentName(
                                            CamouflageActivity.this, alternateLauncherClassName),
                                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                    PackageManager.DONT_KILL_APP);
                            packageManager.setComponentEnabledSetting(new ComponentName(
                                            CamouflageActivity.this, launcherClassName),
                                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                    0);
                            return true;
                        });

                new RwenDialog(CamouflageActivity.this)
                        .setContentText("您已成功尝试【伪装应用】功能\n需要现在就开启此功能吗？")
                        .setBtn1Text("立即开启")
                        .setBtn1Listener(() -> {
                            dialog.show();
                            return true;
                        })
                        .show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.fitStatusBar(this, binding.header.getRoot());
        binding.header.title.setText("伪装应用");

        // The setChecked calls below and in onResume re-enter this listener whenever the state
        // changes. With b true and mode 1, or b false and mode not 1, it does nothing, so those
        // resyncs trigger no action.
        binding.camouflageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (mode != 1) {
                        if (!PermissionUtils.hasStoragePermissions(CamouflageActivity.this)) {
                            showNormalToast("没有存储读写权限");
                            // Reset so the switch does not stay on when the check fails; the
                            // re-entry with false and mode not 1 is a no-op.
                            binding.camouflageSwitch.setChecked(false);
                        } else if (ProtectHelper.getPasswordType(CamouflageActivity.this) == 0) {
                            new RwenDialog(CamouflageActivity.this)
                                    .setContentText("开启此功能需先将解锁模式更改为【数字】解锁")
                                    .setBtn1Text("去设置")
                                    .setBtn1Listener(() -> {
                                        SetPasswordActivity.startForLockTypeChange(CamouflageActivity.this, true);
                                        return true;
                                    })
                                    .show();
                            binding.camouflageSwitch.setChecked(false);
                        } else {

                            // The outcome returns to onActivityResult under the same lock request
                            // code.
                            CalculatorActivity.startForGuide(CamouflageActivity.this, getLockRequestCode());
                        }
                    }
                } else {
                    // Only leaving mode 1 needs work; unchecking in any other mode is just a
                    // resync.
                    if (mode == 1) {
                        RwenDialog dialog = new RwenDialog(CamouflageActivity.this)
                                .setContentText("此操作将退出应用并进行图标替换，替换成功后即可点击【" + App.appName + "】图标启动。\n\n(图标替换需要数秒种时间，如长时间未响应也可重启手机以刷新图标)")
                                .setBtn1Text("确定")
                                .setBtn1Listener(() -> {
                                    PackageManager packageManager = getPackageManager();
                                    packageManager.setComponentEnabledSetting(new ComponentName(
                                                    CamouflageActivity.this, launcherClassName),
                                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                            PackageManager.DONT_KILL_APP);
                                    packageManager.setComponentEnabledSetting(new ComponentName(
                                                    CamouflageActivity.this, alternateLauncherClassName),
                                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                            0);
                                    return true;
                                })
                                .setDismissListener(() -> {
                                    // If the dialog closes without the swap, mode is still 1, so
                                    // the switch is turned back on to match the real state.
                                    binding.camouflageSwitch.setChecked(mode == 1);
                                    return true;
                                });
                        dialog.show();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume rather than once in onCreate, so the switch reflects a swap made
        // from another screen.
        mode = GlobalConfiguration.getLauncherType();
        binding.camouflageSwitch.setChecked(mode == 1);
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, CamouflageActivity.class);
        // Marks the start as internal and requests a result under the lock request code, the same
        // pattern DevelopmentActivity.launch uses.
        intent.putExtra(getInnerStartKey(), true);
        activity.startActivityForResult(intent, getLockRequestCode());
    }
}
