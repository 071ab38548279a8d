/*
 * Carries a List of userIds as strings in one request object.
 */
package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

class UserInfoRequest(
    var userIds: List<String>
) : BaseRequest()
