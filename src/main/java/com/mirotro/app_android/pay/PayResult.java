/*
 * Holds the two fields of an Alipay result map. A null map leaves both fields null, and a missing
 * key gives null for that field.
 */
package com.mirotro.app_android.pay;

import java.util.Map;

/**
 * Reads the Alipay result map: "resultStatus" ("9000" means paid) and "result".
 */
class PayResult {
    private String resultStatus;
    private String result;

    PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    String getResultStatus() {
        return resultStatus;
    }

    String getResult() {
        return result;
    }
}
