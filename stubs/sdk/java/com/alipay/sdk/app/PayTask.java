// Stand-in for the Alipay SDK (not served): a billing service, so it never takes a payment here.
// pay() answers at once with resultStatus 4000 (payment failed), which the app treats as unpaid.
// Only a test may set another answer, through setResultStatusForTest.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the resultStatus the next payments answer (e.g. "9000" for paid); null
     * restores the unpaid answer.
     */
    public static void setResultStatusForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /** Blocking, as in the SDK: call it off the main thread. Answers "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo) {
        String status = testResultStatus;
        if (status == null) {
            return "resultStatus={4000};memo={支付宝不可用};result={}";
        }
        return "resultStatus={" + status + "};memo={};result={" + orderInfo + "}";
    }
}
