package com.brinetra.all.alipay;

import java.util.Map;

/**
 * The answer map of an Alipay payV2 call: resultStatus ("9000" = paid) and result.
 */
public class PayStatusModel {
    private String resultStatus;
    private String result;

    public PayStatusModel(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
