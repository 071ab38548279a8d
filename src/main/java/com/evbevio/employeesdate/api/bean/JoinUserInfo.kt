package com.evbevio.employeesdate.api.bean

import java.io.Serializable

/**
 * A member who joined an activity. Held in Activity, so it is Serializable too.
 */
class JoinUserInfo : Serializable {
    var nickname: String? = null
    var avatar: String? = null
    var age: String? = null
    var height: String? = null
    var education: String? = null
    // 1：实名认证
    var identityAuth: Int = 0
    // 1：公司推荐
    var companyCommend: Int = 0
}
