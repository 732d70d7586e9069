package com.melreza.d3.entity;

import java.util.Map;

/**
 * Reads the result map of the Alipay SDK's PayTask.payV2. A resultStatus of "9000" means paid.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
