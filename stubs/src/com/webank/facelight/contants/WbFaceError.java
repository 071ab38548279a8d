// Stand-in for the WeBank face SDK's WbFaceError (com.webank.facelight.contants, the SDK's spelling).
package com.webank.facelight.contants;

public class WbFaceError {
    /** The domain of a bad-input error, as the SDK names it. */
    public static final String WBFaceErrorDomainParams = "WBFaceErrorDomainParams";

    private final String domain;
    private final String code;
    private final String desc;
    private final String reason;

    public WbFaceError(String domain, String code, String desc, String reason) {
        this.domain = domain;
        this.code = code;
        this.desc = desc;
        this.reason = reason;
    }

    public String getDomain() {
        return domain;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getReason() {
        return reason;
    }
}
