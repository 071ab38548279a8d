/*
 * Mutable serializable holder for an identity check result, with payment status, timestamps and
 * image references.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

class IdentifyResult : Serializable {

    var checkResultDetail: String? = null
    var certCheckResultDetail: String? = null
    var state: Int? = 0
    var reason: String? = null
    var remark:String? = null

    var uid: Int = 0
    var id: Int = 0
    var payId: Int = 0
    var payState: Int = 0
    var checkTime: String? = null
    var createAt: String? = null
    var updateAt: String? = null

    /**
     * Education and provident fund images each exist as an array and as a single string; nothing
     * here keeps the two in step.
     */
    var educationImgs:Array<String>? = null   //学历列表
    var educationImg: String? = null  // 学历
    var providentFundImgs:Array<String>? = null   //公积金列表
    var providentFundImg: String? = null //公积金
    var backupImg: String? = null  //备用字段
}
