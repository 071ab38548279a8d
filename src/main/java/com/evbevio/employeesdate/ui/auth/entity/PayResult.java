package com.evbevio.employeesdate.ui.auth.entity;

import java.util.Map;

/**
 * The map that Alipay's PayTask.payV2 returns. resultStatus: 9000 成功, 8000 处理中, 6001 用户取消.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> payV2Result) {
        if (payV2Result == null) {
            return;
        }
        resultStatus = payV2Result.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
