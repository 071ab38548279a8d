package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

/**
 * 加入活动接口
 */
class JoinRequest(
    var activityId: Int,
    var state: Int
) : BaseRequest()
