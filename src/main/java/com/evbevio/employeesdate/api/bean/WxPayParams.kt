/*
 * Mutable payment parameters, each nullable and null until set; Serializable lets an instance pass
 * through Java object serialization.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

class WxPayParams : Serializable {

    /**
     * 应用id
     */
    var appid: String? = null

    /**
     * 随机数
     */
    var noncestr: String? = null

    /**
     * 商户id
     */
    var partnerid: String? = null

    /**
     * 预支付id
     */
    var prepayid: String? = null

    /**
     * 签名
     */
    var sign: String? = null

    /**
     * A boxed Long, so it can stay null.
     */
    var timestamp: Long? = null

}
