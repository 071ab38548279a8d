/*
 * Request to join a group, identified by its non-null groupId string.
 */
package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

class JoinGroupRequest(
    var groupId: String
) : BaseRequest()
