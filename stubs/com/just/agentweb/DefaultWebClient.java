// Stand-in for DefaultWebClient of the AgentWeb library (com.just.agentweb), which Maven Central does not
// serve: only its OpenOtherPageWays setting is used; the link handling itself is in WebViewClient.
package com.just.agentweb;

public final class DefaultWebClient {
    private DefaultWebClient() {
    }

    public enum OpenOtherPageWays {
        /**
         * A link that another app opens asks the user first.
         */
        ASK
    }
}
