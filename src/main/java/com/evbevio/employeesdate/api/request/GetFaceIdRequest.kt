/*
 * Face id request whose seven fields are all non-null strings, including order number, command
 * version and signature.
 */
package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

class GetFaceIdRequest(
    /**
     * 微众银行 appId
     */
    var webankAppId: String,
    var orderNo: String,
    var name: String,
    var idNo: String,
    var userId: String,
    /**
     * 对应命令字的版本号
     */
    var version: String,
    var sign: String

) : BaseRequest()
