/*
 * Holds one real-name verification record: name, ID card number, birthday, review feedback, three
 * photo addresses and the review state.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

/**
 * 实名认证信息. Also sent as a request body.
 */
class AuthInfo : Serializable {
    var username: String? = null
    var idCard: String? = null
    var birthday: String? = null
    var authFeedback: String? = null
    var frontPicture: String? = null
    var backPicture: String? = null
    var handHeldPicture: String? = null

    // 认证状态，0：未认证、1：认证中、2：认证通过、3：拒绝
    var authState: Int = 0
}
