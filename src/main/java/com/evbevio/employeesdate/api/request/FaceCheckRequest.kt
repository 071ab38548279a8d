/*
 * Face check request with name and ID number required; only userId may be null.
 */
package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

class FaceCheckRequest(
    /**
     * 用户名
     */
    var name: String,
    /**
     * 身份证
     */
    var idNo: String,
    /**
     * 用户id
     */
    var userId: String?
) : BaseRequest()
