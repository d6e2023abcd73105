/*
 * Debug screen whose buttons, inputs and radio group read and write static fields, clear stored
 * passwords, questions, authorization and encrypted storage, swap the launcher component and run
 * an FFmpeg cut on a picked file. onCreate binds the listeners, while the public methods that take
 * a View act as click handlers. The static fields keep their values across activity recreations
 * but live only in memory for the process lifetime. cutVideo opens a file picker; onActivityResult
 * turns the chosen file into an FFmpeg command run by ffmpegHandler, which reports progress
 * through messageHandler.
 */
package com.belvoria.rwenie.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.frank.ffmpeg.FFmpegHandler;
import com.frank.ffmpeg.util.ContentUtil;
import com.frank.ffmpeg.util.FFmpegUtil;
import com.frank.ffmpeg.util.FileUtil;
import com.belvoria.rwenie.App;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.base.RwenBaseActivity;
import com.belvoria.rwenie.config.GlobalConfiguration;
import com.belvoria.rwenie.databinding.ActivityDevelopmentBinding;
import com.belvoria.rwenie.dialog.HomeMenuDialog;
import com.belvoria.rwenie.dialog.ToCommentDialog;
import com.belvoria.rwenie.encryption.EncrypManager;
import com.belvoria.rwenie.utils.DisplayUtil;
import com.belvoria.rwenie.utils.ProtectHelper;
import com.belvoria.rwenie.vip.DeviceUtils;

import es.dmoral.toasty.Toasty;

import java.io.File;

public class DevelopmentActivity extends RwenBaseActivity<ActivityDevelopmentBinding> {

    public static final String TAG = DevelopmentActivity.class.getSimpleName();
    /**
     * Edited through firstInput and fourthButton; being static, it survives leaving this screen
     * but is reset when the process restarts.
     */
    public static int limit = 0;

    public static boolean tTypeEnabled = false;

    public static boolean uniqueIdEnabled = false;

    /**
     * Initial value shown in statusText and secondInput until fifthButton stores the typed text.
     */
    public static String uniqueId = "" + "testUniqueId";

    /**
     * Values 0 to 3 map one to one onto the free, year, hundred and quarter radio buttons in
     * bindSettingsViews.
     */
    public static int planType = 0;

    /**
     * Read once in onCreate; changeLauncher does not update it.
     */
    public int launcherMode;
    /**
     * Evaluated once when the class loads and reused as the output directory for cut videos.
     */
    public static final String externalStoragePath = Environment.getExternalStorageDirectory().getPath();

    @Override
    public int getLayoutId() {
        return R.layout.activity_development;
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, DevelopmentActivity.class);
        intent.putExtra(getInnerStartKey(), true);
        activity.startActivityForResult(intent, getLockRequestCode());
    }

    /**
     * Walks the activities listed in the package info and builds a label from each component name.
     */
    public void readPage(View view) {
        PackageManager packageManager = getPackageManager();
        PackageInfo mPackageInfo = null;
        try {
            // Looks up the activities declared under the literal package "com.belvoria.rwenie".
            mPackageInfo = packageManager.getPackageInfo("com.belvoria.rwenie", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ActivityInfo[] activities = mPackageInfo.activities;

        if (activities != null) {
            for (int x = 0; x < activities.length; x++) {
                String s = "组件名:" + activities[x].name;
            }
        }
    }

    public void clearCacheIsShowDialogToComment(View view) {
        ToCommentDialog.setCommentEnabled(this, true);
    }

    /**
     * Lets the user pick a file of any type; the result comes back with request code 123 and is
     * handled in onActivityResult.
     */
    public void cutVideo(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // 设置类型.
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, 123);
    }

    public void showDialog1(View view) {
        HomeMenuDialog.newInstance().show(getSupportFragmentManager(), "123");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindNavBarListeners();
        // messageHandler is already set by its field initializer, which runs before onCreate, so
        // the FFmpeg handler gets a non-null callback target.
        ffmpegHandler = new FFmpegHandler(messageHandler);
        launcherMode = GlobalConfiguration.getLauncherType();
        // The label shows which way changeLauncher will switch, based on the mode read just above.
        binding.thirdButton.setText(launcherMode == 1 ? "隐藏计算器" : "切换为计算器");
        bindCounterEditor();
        bindSettingsViews();
    }

    public final void bindNavBarListeners() {
        binding.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showErrorToast("是否显示导航栏：" + DisplayUtil.isNavigationBarHidden(DevelopmentActivity.this));
            }
        });

        binding.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showErrorToast("导航栏高度：" + DisplayUtil.getNavigationBarHeight(DevelopmentActivity.this));
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public final void bindCounterEditor() {
        binding.firstInput.setText("" + limit);
        binding.fourthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text must be a decimal int; for example "007" parses to 7 and is shown again
                // as "7". Empty or non-numeric text makes parseInt throw NumberFormatException.
                limit = Integer.parseInt(binding.firstInput.getText().toString());
                binding.firstInput.setText("" + limit);
                Toasty.c(view.getContext(), "修改成功：" + limit).show();
            }
        });
    }

    public final void bindSettingsViews() {
        binding.seventhButton.setText(tTypeEnabled ? "T-type:ON" : "T-type:OFF");
        // Each press flips the static flag and relabels the button so the label matches the new
        // value.
        binding.seventhButton.setOnClickListener(v -> {
            tTypeEnabled = !tTypeEnabled;
            binding.seventhButton.setText(tTypeEnabled ? "T-type:ON" : "T-type:OFF");
        });
        binding.sixthButton.setText(uniqueIdEnabled ? "T-uqid:ON" : "T-uqid:OFF");
        binding.sixthButton.setOnClickListener(v -> {
            uniqueIdEnabled = !uniqueIdEnabled;
            binding.sixthButton.setText(uniqueIdEnabled ? "T-uni:ON" : "T-uni:OFF");
        });

        // Registered before the check calls below, so restoring the selection runs it too. For
        // example, planType 2 leads to check(R.id.hundred), and the listener writes 2 back
        // unchanged. An id outside the four cases leaves planType as it was.
        binding.optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.free:
                        planType = 0;
                        break;
                    case R.id.year:
                        planType = 1;
                        break;
                    case R.id.hundred:
                        planType = 2;
                        break;
                    case R.id.quarter:
                        planType = 3;
                        break;
                    default:
                        break;
                }
            }
        });

        // Restores the radio selection from the static value, so a recreated screen shows the last
        // chosen plan.
        switch (planType) {
            case 0:
                binding.optionGroup.check(R.id.free);
                break;
            case 1:
                binding.optionGroup.check(R.id.year);
                break;
            case 2:
                binding.optionGroup.check(R.id.hundred);
                break;
            case 3:
                binding.optionGroup.check(R.id.quarter);
                break;
            default:
                break;
        }

        binding.statusText.setText(uniqueId);
        binding.secondInput.setText(uniqueId);

        binding.fifthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores whatever text is present, including an empty string, and shows it in
                // statusText.
                uniqueId = binding.secondInput.getText().toString();
                binding.statusText.setText(uniqueId);
                Toasty.c(view.getContext(), "修改成功：" + uniqueId).show();
            }
        });
    }

    public void clearExPasswd(View view) {
        // Deletes the password and question files through ProtectHelper, while clearInnerPasswd
        // below clears them through a Context.
        ProtectHelper.deletePasswordFiles();
        ProtectHelper.deleteQuestionFiles();
        showSuccessToast("ok");
    }

    public void clearInnerPasswd(View view) {
        ProtectHelper.clearPassword(view.getContext());
        ProtectHelper.clearQuestion(view.getContext());
        showSuccessToast("ok");
    }

    public void clearVip(View view) {
        DeviceUtils.clearAuthorization(this);
        showSuccessToast("ok");
    }

    public void clearEnc(View view) {
        Button btn = (Button) view;
        // Each of the three flags is true only when the button label contains "Pic", so a single
        // label test decides all three.
        EncrypManager.clearEncryptedStorage(
                btn.getText().toString().contains("Pic"),
                btn.getText().toString().contains("Pic"),
                btn.getText().toString().contains("Pic"));
        showSuccessToast("ok");
    }

    public void changeLauncher(View view) {
        PackageManager packageManager = getPackageManager();
        // Mode 1 restores SplashActivity as the entry point, and any other value switches to
        // SplashActivity2. Each branch enables the new component with DONT_KILL_APP before
        // disabling the old one with flags 0, which may stop the process. Because launcherMode is
        // not refreshed here, a second press repeats the same direction until onCreate runs again.
        if (launcherMode == 1) {
            packageManager.setComponentEnabledSetting(new ComponentName(
                            DevelopmentActivity.this, "com.belvoria.rwenie.activity.SplashActivity"),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(new ComponentName(
                            DevelopmentActivity.this, "com.belvoria.rwenie.activity.SplashActivity2"),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    0);
        } else {
            packageManager.setComponentEnabledSetting(new ComponentName(
                            DevelopmentActivity.this, "com.belvoria.rwenie.activity.SplashActivity2"),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(new ComponentName(
                            DevelopmentActivity.this, "com.belvoria.rwenie.activity.SplashActivity"),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    0);
        }
    }

    public void offDev(View view) {
        // Only clears the static App flag; nothing here persists it.
        App.flavorEnabled = false;
        showSuccessToast("ok");
    }

    public FFmpegHandler ffmpegHandler;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when no URI came back, as when the picker is cancelled. The request code
        // is not checked, so any result carrying a URI goes on to the cut.
        if (data == null || data.getData() == null) {
            return;
        }
        Uri selectedVideo = data.getData();
        String filePath = ContentUtil.getPath(this, selectedVideo);
        String s = "filePath=" + filePath;
        String suffix = FileUtil.getFileSuffix(filePath);
        // A path without a suffix stops here, since the suffix is appended to the output file
        // name.
        if (suffix == null || suffix.isEmpty()) {
            return;
        }

        // The output always uses this one name in the external storage root, with the input's
        // suffix appended.
        String saveFileName = externalStoragePath + File.separator + "cutVideo_noah" + suffix;
        String[] cmds = FFmpegUtil.cutVideo(filePath, 0, 20, saveFileName);
        // The command runs only when the handler exists and FFmpegUtil returned a command array.
        if (ffmpegHandler != null && cmds != null) {
            ffmpegHandler.executeFFmpegCmd(cmds);
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1002 is examined, with progress in arg1 and duration in arg2; nothing
            // is built unless progress is positive.
            if (msg.what == 1002) {
                int progress = msg.arg1;
                int duration = msg.arg2;
                if (progress > 0) {
                    String pStr = "percent->" + (duration > 0 ? "%" : "");
                }
            }
        }
    };
}
