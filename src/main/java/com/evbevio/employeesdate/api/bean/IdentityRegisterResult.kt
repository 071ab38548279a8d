/*
 * Mutable holder for an identity registration result: check outcome, images, reason, payment
 * details and timestamps. Unlike most neighbouring beans it is not Serializable.
 */
package com.evbevio.employeesdate.api.bean

class IdentityRegisterResult {

    var id: Int = 0
    var uid: String? = null
    var checkTime: String? = null
    /**
     * Image lists sit beside single-string fields such as backupImg, and nothing here keeps the
     * two forms in step.
     */
    var backUpImgs: List<String>? = null
    var checkResultDetail: String? = null
    var educationImgs: List<String>? = null
    var providentFundImgs: List<String>? = null
    var reason: String? = null
    var remark: String? = null
    var state: Int = 0
    var payId: String? = null
    var payType: String? = null
    var payState: String? = null
    var backupImg: String? = null
    var certCheckResultDetail: String? = null
    var educationImg: String? = null
    var providentFundImg: String? = null
    var payTime: String? = null
    var createAt: String? = null
    var updateAt: String? = null

}
