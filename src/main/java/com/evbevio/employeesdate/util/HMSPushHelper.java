package com.evbevio.employeesdate.util;

import android.app.Activity;

import library.common.util.LogUtils;

/**
 * Huawei push. This build has no push service, so asking for the token only logs.
 */
public class HMSPushHelper {

    private static final HMSPushHelper INSTANCE = new HMSPushHelper();

    private HMSPushHelper() {
    }

    public static HMSPushHelper getInstance() {
        return INSTANCE;
    }

    public void getHMSToken(Activity activity) {
        LogUtils.d("HMSPushHelper", "no push service, HMS token not requested");
    }
}
