/*
 * Blacklist toggle request: a string state in isPull and the target's user id.
 */
package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

class BlacklistControlRequest(
    /**
     * 黑名单状态
     */
    var isPull: String,
    /**
     * 黑名单目标个人信息编号
     */
    var toUserId: String
) : BaseRequest()
