// Stand-in for AgentWeb of the AgentWeb library (com.just.agentweb), which Maven Central does not serve. It
// keeps the minified names the app calls (a, b, k, l) and puts a real android.webkit.WebView, with a progress
// indicator and an error page, into the parent the caller gives.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class AgentWeb {
    private final WebCreator webCreator;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(WebView webView) {
        this.webCreator = new WebCreator(webView);
        this.webLifeCycle = new WebLifeCycle(webView);
    }

    /**
     * with(Activity): starts the builder chain.
     */
    public static AgentBuilder a(Activity activity) {
        return new AgentBuilder(activity);
    }

    /**
     * getWebCreator()
     */
    public WebCreator k() {
        return webCreator;
    }

    /**
     * getWebLifeCycle()
     */
    public WebLifeCycle l() {
        return webLifeCycle;
    }

    /**
     * handleKeyEvent(int, KeyEvent): the back key goes back in the page history while there is one, and is
     * then consumed.
     */
    public boolean a(int keyCode, KeyEvent event) {
        WebView webView = webCreator.c();
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public enum SecurityType {
        STRICT_CHECK
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        /**
         * setAgentWebParent(ViewGroup, LayoutParams)
         */
        public IndicatorBuilder a(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(activity, parent, layoutParams);
        }
    }

    public static final class IndicatorBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;

        IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        /**
         * useDefaultIndicator(int color): a thin progress line in this color above the page.
         */
        public CommonBuilder a(int color) {
            return new CommonBuilder(activity, parent, layoutParams, color);
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;
        private final int indicatorColor;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private int errorLayout = -1;
        private int errorClickId = -1;
        private SecurityType securityType;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        private boolean interceptUnknownUrl;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams, int indicatorColor) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
            this.indicatorColor = indicatorColor;
        }

        /**
         * setWebChromeClient(WebChromeClient)
         */
        public CommonBuilder a(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        /**
         * setWebViewClient(WebViewClient)
         */
        public CommonBuilder a(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /**
         * setMainFrameErrorView(layoutRes, clickViewId): shown when the page fails to load; a click on the
         * view with clickViewId (on the whole layout when -1) reloads.
         */
        public CommonBuilder a(int layoutRes, int clickViewId) {
            this.errorLayout = layoutRes;
            this.errorClickId = clickViewId;
            return this;
        }

        /**
         * setSecurityType(SecurityType)
         */
        public CommonBuilder a(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        /**
         * setOpenOtherPageWays(OpenOtherPageWays)
         */
        public CommonBuilder a(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            this.openOtherPageWays = openOtherPageWays;
            return this;
        }

        /**
         * interceptUnkownUrl(): a link no installed app can open is not loaded.
         */
        public CommonBuilder b() {
            this.interceptUnknownUrl = true;
            return this;
        }

        /**
         * createAgentWeb(): builds the WebView, the indicator and the error page into the parent.
         */
        public PreAgentWeb a() {
            FrameLayout frame = new FrameLayout(activity);
            WebView webView = new WebView(activity);
            frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));

            ProgressBar indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setProgressDrawable(new ClipDrawable(new ColorDrawable(indicatorColor), Gravity.LEFT, ClipDrawable.HORIZONTAL));
            indicator.setVisibility(View.GONE);
            int height = (int) (2 * activity.getResources().getDisplayMetrics().density + 0.5f);
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));

            View errorView = null;
            if (errorLayout != -1) {
                errorView = LayoutInflater.from(activity).inflate(errorLayout, frame, false);
                errorView.setVisibility(View.GONE);
                frame.addView(errorView);
            }
            parent.addView(frame, layoutParams);

            WebChromeClient chromeClient = webChromeClient == null ? new WebChromeClient() : webChromeClient;
            chromeClient.indicator = indicator;
            WebViewClient viewClient = webViewClient == null ? new WebViewClient() : webViewClient;
            viewClient.activity = activity;
            viewClient.openOtherPageWays = openOtherPageWays;
            viewClient.interceptUnknownUrl = interceptUnknownUrl;
            viewClient.errorView = errorView;
            if (errorView != null) {
                View clickView = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
                final View shownError = errorView;
                final WebView reloaded = webView;
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shownError.setVisibility(View.GONE);
                        reloaded.reload();
                    }
                });
            }
            webView.setWebChromeClient(chromeClient);
            webView.setWebViewClient(viewClient);
            return new PreAgentWeb(new AgentWeb(webView), securityType);
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;
        private final SecurityType securityType;
        private boolean ready;

        PreAgentWeb(AgentWeb agentWeb, SecurityType securityType) {
            this.agentWeb = agentWeb;
            this.securityType = securityType;
        }

        /**
         * ready(): applies the web settings (JavaScript and DOM storage on; with STRICT_CHECK no file-URL
         * access and none of the platform's hidden script bridges).
         */
        @SuppressLint("SetJavaScriptEnabled")
        public PreAgentWeb a() {
            if (ready) {
                return this;
            }
            WebView webView = agentWeb.k().c();
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            if (securityType == SecurityType.STRICT_CHECK) {
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
            }
            ready = true;
            return this;
        }

        /**
         * go(String url): loads the url and returns the AgentWeb.
         */
        public AgentWeb a(String url) {
            a();
            agentWeb.k().c().loadUrl(url);
            return agentWeb;
        }
    }
}
