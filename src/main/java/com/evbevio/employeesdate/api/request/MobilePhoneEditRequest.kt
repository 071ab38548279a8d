/*
 * Holds the new and old phone numbers plus a verification code.
 */
package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

class MobilePhoneEditRequest(
    var newNumber: String,
    var oldNumber: String,
    var verifiedCode: String
) : BaseRequest()
