/*
 * Shows one web page inside an AgentWeb view placed in the container layout. The URL comes from
 * the TAG_URL extra that start() puts in, with a fixed fallback, and each page title reported by
 * the chrome client replaces the text of the toolbar's title view. mAgentWeb is built in onCreate
 * and then used by onKeyDown, onPause, onResume and onDestroy, so those callbacks rely on onCreate
 * having finished. The on-screen back button goes through a confirmation dialog before finishing,
 * and locking follows HomeActivity.activityCreated.
 */
package com.belvoria.rwenie.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.base.RwenBaseActivity;
import com.belvoria.rwenie.databinding.ActivityWebBinding;
import com.belvoria.rwenie.utils.StatusBarUtil;

/**
 * 基于 AgentWeb 的通用网页页面
 */
public class BaseWebActivity extends RwenBaseActivity<ActivityWebBinding> {

    public AgentWeb mAgentWeb;
    public LinearLayout container;
    public Toolbar toolbar;
    public TextView titleView;
    public ImageView backButton;

    /**
     * Falls back to the fixed home URL when the extra is missing or empty, so start(activity, "")
     * and start(activity, null) load the same page.
     */
    public String getUrl() {
        String url;
        Intent intent = getIntent();
        url = intent.getStringExtra("TAG_URL");
        if (url == null || "".equals(url)) {
            url = "https://www.app-home.example";
        }
        return url;
    }

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, BaseWebActivity.class);
        intent.putExtra(getInnerStartKey(), true);
        intent.putExtra("TAG_URL", url);
        activity.startActivityForResult(intent, getLockRequestCode());
    }

    /**
     * Created on the first showExitDialog() call and reused on every later call.
     */
    public AlertDialog exitDialog;

    /**
     * shouldOverrideUrlLoading keeps the parent behaviour, while onPageStarted is overridden with
     * an empty body and does not call the parent method.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // 页面开始加载时不做默认处理
        }
    };
    /**
     * Copies each title the page reports into titleView; the null check skips the update when the
     * title view is absent.
     */
    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (titleView != null) {
                titleView.setText(title);
            }

        }
    };

    /**
     * Cancel only dismisses the dialog; confirm dismisses it and then finishes the activity.
     */
    public final void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new AlertDialog.Builder(this)
                    .setMessage("您确定要关闭该页面吗?")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (exitDialog != null) {
                                exitDialog.dismiss();
                            }
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (exitDialog != null) {
                                exitDialog.dismiss();
                            }
                            finish();
                        }
                    }).create();
        }
        exitDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.home_bottom_bar_text_select), 0);
        container = this.findViewById(R.id.container);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // The toolbar's own title is left empty, so the page title appears only through titleView.
        toolbar.setTitle("");
        titleView = findViewById(R.id.toolbar_title);
        backButton = findViewById(R.id.btn);
        setSupportActionBar(toolbar);

        // Only the toolbar's back button asks for confirmation; hardware back keys go to onKeyDown
        // instead.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });


        // Attaches AgentWeb to container at MATCH_PARENT size (-1, -1), registers both clients,
        // the agentweb_error_page layout, STRICT_CHECK security and the ASK way of opening other
        // pages, and then loads getUrl(); the AgentWeb returned by preAgentWeb.a(getUrl()) is the
        // one the lifecycle and key callbacks use.
        AgentWeb.CommonBuilder builder = AgentWeb.a(this)
                .a(container, new LinearLayout.LayoutParams(-1, -1))
                .a(getResources().getColor(R.color.home_bottom_bar_text_select_dark));

        builder.a(webChromeClient);
        builder.a(webViewClient);
        builder.a(R.layout.agentweb_error_page, -1);
        builder.a(AgentWeb.SecurityType.STRICT_CHECK);
        builder.a(DefaultWebClient.OpenOtherPageWays.ASK);
        builder.b();
        AgentWeb.PreAgentWeb preAgentWeb = builder.a();
        preAgentWeb.a();
        mAgentWeb = preAgentWeb.a(getUrl());
        WebSettings mWebsetting = mAgentWeb.k().c().getSettings();
        //使用宽视口
        mWebsetting.setUseWideViewPort(true);
        //以概览模式加载页面
        mWebsetting.setLoadWithOverviewMode(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls super first and then mAgentWeb.l().a(), whereas onPause and onResume call into
        // mAgentWeb.l() before super.
        mAgentWeb.l().a();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When mAgentWeb.a(keyCode, event) returns true the key is consumed here; otherwise the
        // normal Activity handling runs.
        if (mAgentWeb.a(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        mAgentWeb.l().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mAgentWeb.l().onResume();
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    /**
     * Lock checks are enabled only while HomeActivity.activityCreated is true.
     */
    @Override
    public boolean isLockEnabled() {
        return HomeActivity.activityCreated;
    }
}
