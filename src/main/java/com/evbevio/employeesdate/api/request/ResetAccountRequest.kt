/*
 * Carries account, code and type as required strings, while foreAccount may be null.
 */
package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

class ResetAccountRequest(
    var foreAccount: String?,
    var account: String,
    var code: String,
    var type: String
) : BaseRequest()
