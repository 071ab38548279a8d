/*
 * Password recovery request; pwd and repwd travel together, and type names the recovery method.
 */
package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

class FindPwdRequest(
    var account: String,
    var  code: String,
    var pwd: String,
    var repwd: String,
    var type: String //找回密码方式
) : BaseRequest()
