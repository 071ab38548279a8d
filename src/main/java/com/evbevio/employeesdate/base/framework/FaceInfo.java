/*
 * Serializable pair of a business sequence number and a face id.
 */
package com.evbevio.employeesdate.base.framework;

import java.io.Serializable;

public class FaceInfo implements Serializable {
    public String bizSeqNo;
    public String faceId;
}
