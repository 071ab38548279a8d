/*
 * Registration data where companyId, companyName and authCode may be null and the other four
 * fields are required.
 */
package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

class RegisterRequest(
    var account: String,
    var code: String,
    var companyId: Int?,
    var companyName: String?,
    var authCode: String?,
    var pwd: String,
    var type: String
) : BaseRequest()
