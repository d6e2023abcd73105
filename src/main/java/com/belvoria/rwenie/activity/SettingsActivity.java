package com.belvoria.rwenie.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvoria.rwenie.R;
import com.belvoria.rwenie.base.RwenBaseActivity;
import com.belvoria.rwenie.config.GlobalConfiguration;
import com.belvoria.rwenie.databinding.ActivitySettingsBinding;
import com.belvoria.rwenie.helper.PreviewMaskHelper;
import com.belvoria.rwenie.utils.StatusBarUtil;

/**
 * 设置界面：缩略图模糊（及二次验证）开关，和播放仅有前一分钟片段的视频前是否提醒的开关。
 */
public class SettingsActivity extends RwenBaseActivity<ActivitySettingsBinding> {

    /**
     * Sets the inner-start extra and uses the shared lock request code, the same way
     * AboutActivity.start does.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        intent.putExtra(getInnerStartKey(), true);
        activity.startActivityForResult(intent, getLockRequestCode());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.fitStatusBar(this, binding.viewHeader.getRoot());
        binding.viewHeader.title.setText("设置");

        // The switches show the stored values; they are set before the listeners, so showing
        // them writes nothing back.
        binding.cmiThumbnailBlur.setTitle("缩略图模糊及二次验证");
        binding.cmiThumbnailBlur.setChecked(PreviewMaskHelper.isConfigMaskEnabled());
        binding.cmiThumbnailBlur.setOnCheckedChangeListener((buttonView, isChecked) ->
                PreviewMaskHelper.setConfigMask(isChecked));

        binding.cmiRemindOnlyCutvideo.setTitle("预览视频片段前提醒");
        binding.cmiRemindOnlyCutvideo.setChecked(GlobalConfiguration.isDecryptPlayCutVideoTips());
        binding.cmiRemindOnlyCutvideo.setOnCheckedChangeListener((buttonView, isChecked) ->
                GlobalConfiguration.setDecryptPlayCutVideoTips(isChecked));
    }
}
