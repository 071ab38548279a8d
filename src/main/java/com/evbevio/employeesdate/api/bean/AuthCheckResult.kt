/*
 * Extends the register-check result with an auth check state, an auth type, a payment flag and
 * identify data.
 */
package com.evbevio.employeesdate.api.bean

class AuthCheckResult : CheckRegisterResult() {
    var checkState: String? = null
    var authType: String? = null
    var needPay: Boolean = false
    var data: IdentifyResult? = null
    var supportReSubmit: String? = null
}
