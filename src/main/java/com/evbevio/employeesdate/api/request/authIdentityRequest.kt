/*
 * Holds a username and an idCard string, both required and reassignable.
 */
package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

class authIdentityRequest(
    var username: String,
    var idCard: String
) : BaseRequest()
