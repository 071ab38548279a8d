/*
 * Groups the forgot-password text with the auth tip settings.
 */
package com.evbevio.employeesdate.api.bean

class SysTipText {

    // 忘记密码
    var findBackText: String? = null

    // 认证提示
    var authTextConfig: AuthTextConfig? = null

}
