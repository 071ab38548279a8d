package com.evbevio.employeesdate.api.bean

import java.io.Serializable

/**
 * A member row: the list fields of UserInfo plus the follow state. Held in GroupsMemberRes, so it
 * is Serializable too.
 */
class Member : Serializable {
    var userId: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var age: String? = null
    var height: String? = null
    var education: String? = null
    var identityAuth: Int = 0
    var companyCommend: Int = 0
    // 是否关注了
    var attentionState: Int = 0
    // 是否是好友
    var ifFriend: Int = 0
}
