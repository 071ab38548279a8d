package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

/**
 * 登录
 */
class LoginRequest(
    /**
     * 用户名
     */
    var username: String,
    /**
     * 密码
     */
    var pwd: String
) : BaseRequest()
