/*
 * Serializable bundle of face-verification parameters: licence key, face id, open-API app and user
 * ids, nonce, app version, signature and agreement number.
 */
package com.evbevio.employeesdate.base.framework;

import java.io.Serializable;

public class FaceCheckInfo implements Serializable {
    public String keyLicence;
    public String faceId;
    public String openApiAppId;
    public String openApiUserId;
    public String openApiNonce;
    public String openApiAppVersion;
    public String openApiSign;
    public String agreementNo;
}
