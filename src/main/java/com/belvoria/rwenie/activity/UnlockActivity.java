/*
 * Lock screen that checks the user's gesture or number password and imposes growing lockouts after
 * repeated failures. onCreate restores any running lockout from SPUtils keys THAW_LEVEL and
 * THAW_TIME and shows the lock view that matches the stored password type. Both lock views report
 * through OnLockOpenedListener. Every fourth wrong entry stores a lockout end time, raises the
 * level and starts an on-screen countdown. With camera permission and intrusion protection on, a
 * queued task also takes a photo and inserts or updates one Intrude record. A correct entry or a
 * backup-question reset clears the level and leaves through back(null).
 */
package com.belvoria.rwenie.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.Nullable;

import com.belvoria.extendui.dialog.RwenDialog;
import com.belvoria.rwenie.App;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.base.RwenBaseActivity;
import com.belvoria.rwenie.config.GlobalConfiguration;
import com.belvoria.rwenie.data.bean.Intrude;
import com.belvoria.rwenie.data.intrude.IntrudeGateway;
import com.belvoria.rwenie.databinding.ActivityUnlockBinding;
import com.belvoria.rwenie.dialog.DialogMaker;
import com.belvoria.rwenie.utils.CameraHelper;
import com.belvoria.rwenie.utils.PermissionUtils;
import com.belvoria.rwenie.utils.ProtectHelper;
import com.belvoria.rwenie.utils.SPUtils;
import com.belvoria.rwenie.utils.StatusBarUtil;
import com.belvoria.rwenie.utils.StorageHelper2;
import com.belvoria.rwenie.utils.TaskService;
import com.belvoria.rwenie.utils.Util;
import com.belvoria.rwenie.widget.LockGestureView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class UnlockActivity extends RwenBaseActivity<ActivityUnlockBinding>
        implements LockGestureView.OnLockOpenedListener {

    /**
     * Wrong entries since the last lockout, reset to 0 when it reaches 4; not persisted, so a new
     * activity starts counting from 0.
     */
    public int wrongAttempts;
    /**
     * Index into the lockout duration table, loaded from THAW_LEVEL and raised by one per lockout.
     */
    public int thawLevel;
    /**
     * Null until the first recorded intrusion in this activity; later lockouts update that same
     * record.
     */
    public Intrude currentIntrude;
    public boolean captureEnabled;
    /**
     * Every wrong entry in order; never cleared here, so each record holds all wrong entries since
     * the activity was created.
     */
    public ArrayList<String> attempts = new ArrayList<>();
    /**
     * Created lazily by ensureCameraHelper and released in onDestroy.
     */
    public CameraHelper mCameraHelper;
    /**
     * At most one countdown runs; the old one is cancelled before a new one starts and again in
     * onDestroy.
     */
    private CountDownTimer thawTimer;
    /**
     * 上次按返回键时间戳，阻止误操作
     */
    public long lastBackPressTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unlock;
    }

    @Override
    public boolean isLockEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    public final void handleBackPress() {
        // lastBackPressTime starts at 0, so the first press always shows the hint; a second press
        // within 2000 ms opens the home screen without finishing this activity.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            Toasty.b(this, "再按一次返回键返回桌面").show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, Color.parseColor("#71BEFE"), 1);
        // 这里读取存储的解冻等级
        restoreThawState();

        // Both views get the listener, so whichever one is visible reports results.
        binding.gestureLockView.setOnLockOpenedListener(this);
        binding.numberLockView.setOnLockOpenedListener(this);
        // Type 0 shows the gesture view; any other value shows the number pad.
        if (ProtectHelper.getPasswordType(this) == 0) {
            binding.gestureLockView.setVisibility(View.VISIBLE);
            binding.numberLockView.setVisibility(View.GONE);
        } else {
            binding.gestureLockView.setVisibility(View.GONE);
            binding.numberLockView.setVisibility(View.VISIBLE);
        }

        // Read once here, so a permission granted while this screen is open does not enable
        // capture.
        captureEnabled = PermissionUtils.hasCameraPermission(this);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks from writing to the binding after the activity is destroyed.
        if (thawTimer != null) {
            thawTimer.cancel();
            thawTimer = null;
        }
        if (mCameraHelper != null) {
            mCameraHelper.release();
            mCameraHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void restoreThawState() {
        thawLevel = SPUtils.getInstance(this).getInt("THAW_LEVEL", 0);
        binding.thawLayout.getRoot().setVisibility(View.GONE);
        long thawTime = SPUtils.getInstance(this).getLong("THAW_TIME", 0);
        // A lockout resumes only if more than 4000 ms remain; one ending 3 s from now leaves the
        // overlay hidden from the line above.
        if (thawTime > (System.currentTimeMillis() + 4 * 1000)) {
            // 解冻中
            long delta = thawTime - System.currentTimeMillis();
            showThawCountdown(delta);
        }
    }

    @Override
    public void onLockOpened() {
        // 重置解冻等级
        SPUtils.getInstance(this).putInt2("THAW_LEVEL", 0);
        back(null);
    }

    @Override
    public void onPasswordError(String pattern) {
        // 累次解冻等级
        wrongAttempts++;
        attempts.add(pattern);
        // Example: at level 0 the fourth wrong entry locks for 15000 ms and saves level 1, so the
        // next four wrong entries lock for 30000 ms. Level 6 locks for 300000 ms.
        if (wrongAttempts >= 4) {
            long[] thawMillis = {
                    15 * 1000,
                    30 * 1000,
                    45 * 1000,
                    1 * 60 * 1000,
                    2 * 60 * 1000,
                    3 * 60 * 1000,
                    5 * 60 * 1000
            };
            long currentThaw;
            // Levels 7 and above, or a negative level, reuse the last entry, 5 minutes.
            if (thawLevel >= 0 && thawLevel < 7) {
                // 0 15s
                // 1 30s
                currentThaw = thawMillis[thawLevel];
            } else {
                currentThaw = thawMillis[thawMillis.length - 1];
            }

            // The end time is stored so restoreThawState can resume the countdown after a restart.
            // The level is saved pre-incremented, so it already names the next lockout's duration.
            SPUtils.getInstance(this).putLong2("THAW_TIME", System.currentTimeMillis() + currentThaw);
            // 随着密码输错次数增多 解冻等级提高
            SPUtils.getInstance(this).putInt2("THAW_LEVEL", ++thawLevel);
            // 开始倒计时Title
            showThawCountdown(currentThaw);
            // The intrusion record made after this reset gets the already-raised thawLevel.
            wrongAttempts = 0;

            // 入侵检测记录
            if (captureEnabled && GlobalConfiguration.isIntrusionProtectionOpen()) {
                // 拍摄
                recordIntrusion(currentThaw);
            }
        }
    }

    public final void showThawCountdown(long currentThaw) {
        // Dividing by 1000 and multiplying back drops partial seconds, so 15999 ms is shown as
        // 15000 ms.
        String thaw = Util.formatDuration(currentThaw / 1000 * 1000);
        binding.thawLayout.thawText.setText("请" + thaw + "后重试");
        binding.thawLayout.getRoot().setVisibility(View.VISIBLE);
        if (thawTimer != null) {
            thawTimer.cancel();
        }
        // Ticks every 1000 ms to rewrite the text; onFinish hides the overlay.
        thawTimer = new CountDownTimer(currentThaw, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String thaw = Util.formatDuration(millisUntilFinished / 1000 * 1000);
                binding.thawLayout.thawText.setText("请" + thaw + "后重试");
            }

            @Override
            public void onFinish() {
                binding.thawLayout.getRoot().setVisibility(View.GONE);
            }
        }.start();
    }

    @Override
    public void onResetPassword() {
        // Passing the backup question unlocks through onLockOpened, the same path as a correct
        // entry, including the level reset.
        DialogMaker.showVerifyBackupQuestionDialog(this, "忘记密码？", "请使用密码保护问题进行解锁，进入后可到[设置]页面通过密保问题更换密码", new RwenDialog.OnRwenClickListener() {
            @Override
            public boolean onClick2() {
                // 数据重置
                onLockOpened();
                return true;
            }
        });
    }

    public static void startUnlockActivity(Activity activity) {
        // Started for a result with the base class's lock request code, which the caller receives
        // in onActivityResult.
        activity.startActivityForResult(new Intent(activity, UnlockActivity.class), getLockRequestCode());
    }

    public final CameraHelper ensureCameraHelper() {
        // Created on first use and bound to cameraPreview, then reused for later captures.
        if (mCameraHelper == null)
            mCameraHelper = new CameraHelper(binding.cameraPreview);
        return mCameraHelper;
    }

    public final void recordIntrusion(final long currentThaw) {
        TaskService.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                IntrudeGateway intrudeGateway = App.getIntrudeGateway();
                long time = System.currentTimeMillis();

                // Photo is named by the millisecond time, as <millis>.jpg in the intruder picture
                // directory.
                final String picPath = StorageHelper2.getIntruderPictureDir(UnlockActivity.this) + "/" + time + ".jpg";
                ensureCameraHelper().takePicture(picPath);

                // The first lockout inserts a record and keeps the id the gateway returns; later
                // ones overwrite its count, time, duration, level, entries and picture path.
                if (currentIntrude == null) {
                    currentIntrude = new Intrude(attempts.size(), time, currentThaw, thawLevel, ProtectHelper.getPasswordType(UnlockActivity.this), attempts, picPath);
                    currentIntrude.setId(intrudeGateway.insert(currentIntrude));
                } else {
                    currentIntrude.setTriesCount(attempts.size());
                    currentIntrude.setHappenTime(time);
                    currentIntrude.setFrozenTime(currentThaw);
                    currentIntrude.setFrozenLevel(thawLevel);
                    currentIntrude.setPasswd(attempts);
                    currentIntrude.setIntruderPicturePath(picPath);
                    intrudeGateway.update(currentIntrude);
                }

            }
        });
    }

}
