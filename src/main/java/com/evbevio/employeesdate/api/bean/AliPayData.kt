/*
 * Wraps AliPay parameters in a single nullable data field.
 */
package com.evbevio.employeesdate.api.bean

class AliPayData {
    var data: AliPayParams? = null
}
