/*
 * Pairs a phone string with a code string, both required and non-null.
 */
package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

class PhoneCheckRequest(
    var phone: String,
    var code: String
) : BaseRequest()
