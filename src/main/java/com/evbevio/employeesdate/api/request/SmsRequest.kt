/*
 * Holds account and type strings plus an authCode that may be null.
 */
package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

class SmsRequest(
    var account: String,
    var type: String,
    var authCode: String?
) : BaseRequest()
