// Stand-in for the WeBank face SDK's FaceVerifyStatus (com.webank.facelight.ui): only the liveness mode the app passes.
package com.webank.facelight.ui;

public class FaceVerifyStatus {

    /** 活体检测模式 */
    public enum Mode {
        ACT
    }
}
