// Stand-in for the WeBank face SDK entry point (com.webank.facelight.tools.WbCloudFaceVerifySdk): no camera or
// liveness engine here, so a face check whose input is complete always matches. Callbacks come on the main thread.
package com.webank.facelight.tools;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The input of the last successful login; a verification needs one. */
    private InputData loggedIn;

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /** 刷脸配置，由服务端下发，放在 Bundle 的 "inputData" 下 */
    public static class InputData implements Serializable {
        public final String faceId;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String openApiUserId, String openApiSign,
                         FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }

    /**
     * Logs in with the face-check input: fails with the params domain when "inputData" is missing or
     * lacks faceId, orderNo, appId, userId or sign; otherwise succeeds.
     */
    public void initSdk(Context context, Bundle data, WbCloudFaceVeirfyLoginListner listener) {
        Object input = data == null ? null : data.getSerializable("inputData");
        String missing = null;
        if (!(input instanceof InputData)) {
            missing = "inputData";
        } else {
            InputData in = (InputData) input;
            if (TextUtils.isEmpty(in.faceId)) {
                missing = "faceId";
            } else if (TextUtils.isEmpty(in.agreementNo)) {
                missing = "orderNo";
            } else if (TextUtils.isEmpty(in.openApiAppId)) {
                missing = "appId";
            } else if (TextUtils.isEmpty(in.openApiUserId)) {
                missing = "userId";
            } else if (TextUtils.isEmpty(in.openApiSign)) {
                missing = "sign";
            }
        }
        if (missing != null) {
            loggedIn = null;
            WbFaceError error = new WbFaceError(WbFaceError.WBFaceErrorDomainParams, "11000",
                    "传入参数为空", missing + " is empty");
            mainHandler.post(() -> listener.onLoginFailed(error));
            return;
        }
        loggedIn = (InputData) input;
        mainHandler.post(listener::onLoginSuccess);
    }

    /** Runs the face check of the logged-in input: it always matches. */
    public void startWbFaceVeirifySdk(Context context, WbCloudFaceVeirfyResultListener listener) {
        WbFaceVerifyResult result;
        if (loggedIn == null) {
            result = new WbFaceVerifyResult(false, null, null, new WbFaceError(
                    WbFaceError.WBFaceErrorDomainParams, "11001", "未登录", "initSdk did not succeed"));
        } else {
            result = new WbFaceVerifyResult(true, "99", "95", null);
            loggedIn = null;
        }
        mainHandler.post(() -> listener.onFinish(result));
    }
}
