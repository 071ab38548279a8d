/*
 * Holds a single required payWay string on top of BaseRequest.
 */
package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

class PayFeeRequest(
    var payWay: String
) : BaseRequest()
