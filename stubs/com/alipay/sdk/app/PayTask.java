// Stand-in for the Alipay payment SDK. The real SDK hands the order to the Alipay app or Alipay's servers, which
// cannot be reached here, so every payment answers UNPAID: resultStatus "6001" (the payer left without paying).
// Only a test may make it answer otherwise, through answerForTests.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String UNPAID = "6001";
    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payments answer ("9000" = paid); null brings back UNPAID. */
    public static void answerForTests(String resultStatus) {
        testResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = testResultStatus != null ? testResultStatus : UNPAID;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", UNPAID.equals(status) ? "Alipay is not available" : "");
        return result;
    }
}
