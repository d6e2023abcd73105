// Stand-in for PayTask of the Alipay SDK (com.alipay.sdk), which Maven Central does not serve. This build has
// no payment provider: payV2 never pays and always answers as the SDK does when the user cancels (6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /**
     * The activity the real SDK shows its payment screens over; this stand-in shows none.
     */
    public PayTask(Activity activity) {
    }

    /**
     * Answers resultStatus "6001" (user cancelled) with an empty result; nothing is charged.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "no payment provider in this build");
        return result;
    }
}
