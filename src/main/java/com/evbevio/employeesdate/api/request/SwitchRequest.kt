/*
 * Holds one required switchId string on top of BaseRequest.
 */
package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

class SwitchRequest(
    var switchId: String
) : BaseRequest()
