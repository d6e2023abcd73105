// Stand-in for WebCreator of the AgentWeb library (com.just.agentweb), which Maven Central does not serve:
// gives access to the WebView AgentWeb created.
package com.just.agentweb;

import android.webkit.WebView;

public final class WebCreator {
    private final WebView webView;

    WebCreator(WebView webView) {
        this.webView = webView;
    }

    /**
     * getWebView()
     */
    public WebView c() {
        return webView;
    }
}
