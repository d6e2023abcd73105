/*
 * Shows the about screen with the app version and links out to customer chat, the app market, the
 * privacy and terms pages, and the feedback screen. Each public handler taking a View hands off to
 * GoUtils or FeedbackActivity.start, and onCreate fills in the title bar and the version text.
 */
package com.belvoria.rwenie.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvoria.rwenie.App;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.base.RwenBaseActivity;
import com.belvoria.rwenie.databinding.ActivityAboutBinding;
import com.belvoria.rwenie.utils.GoUtils;
import com.belvoria.rwenie.utils.StatusBarUtil;

/**
 * 软件即版本介绍界面。
 */
public class AboutActivity extends RwenBaseActivity<ActivityAboutBinding> {

    /**
     * Marks the intent with getInnerStartKey() set to true and starts it for the result code
     * getLockRequestCode(), as BaseWebActivity.start does.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        intent.putExtra(getInnerStartKey(), true);
        activity.startActivityForResult(intent, getLockRequestCode());
    }

    public void gotoCustomService(View view) {
        GoUtils.openQqChat(this);
    }

    public void gotoRate(View view){
        GoUtils.openAppMarket(this);
    }

    public void gotoPrivacy(View view){
        GoUtils.openPrivacyPage(this);
    }

    public void gotoUserAgreement(View view){
        GoUtils.openTermsPage(this);
    }

    public void feedback(View view){
        FeedbackActivity.start(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparentForView(this,binding.titleBar.getRoot());
        binding.titleBar.tvTitle.setText("关于软件");
        // With a versionName of "1.4.2" this shows "v1.4.2"; the value is the one App.onCreate
        // read at startup.
        binding.tvVersion.setText("v"+App.versionName);

    }
}
