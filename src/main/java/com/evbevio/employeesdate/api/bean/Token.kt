/*
 * Serializable login result holding the token, auth type, register and frozen states and safety
 * tips. frozenState is set from registerState's value when the object is built, which is 0 by
 * default. It does not follow later changes to registerState.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

class Token : Serializable {

    // 认证类型
    var authType: String? = null

    var token: String? = null

    // 认证中、已认证、认证失败
    var registerStateTitle: String? = null

    // 注册认证状态文字
    var registerStateText: String? = null

    // 0未认证，成功进入主页,1认证中，跳转到认证中,2认证未通过,跳转到公司信息填写
    var registerState: Int? = 0

    // 1：正常状态;2：冻结状态
    var frozenState: Int? = registerState

    // 安全提示
    var safetyTips: String? = null

}
