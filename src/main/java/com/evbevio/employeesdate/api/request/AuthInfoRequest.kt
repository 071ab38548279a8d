/*
 * Request body for an authentication submission: one type string plus three lists of image
 * strings, all non-null, built on BaseRequest.
 */
package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

class AuthInfoRequest(
    /**
     * 认证类型
     */
    var authType: String,
    /**
     * 证件反面
     */
    var backUpImgs: List<String>,
    /**
     * 公积金
     */
    var providentFundImgs: List<String>,
    /**
     * 学信网截图
     */
    var educationImgs: List<String>

) : BaseRequest()
