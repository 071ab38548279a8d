/*
 * Wraps the parameters used to launch a WeChat payment.
 */
package com.evbevio.employeesdate.api.bean

class WxPayData {

    // 调起微信支付参数
    var data: WxPayParams? = null

}
