package com.evbevio.employeesdate.api.bean

/**
 * Property names keep the wire's snake_case keys, so the Java getters are getApp_id() etc.
 */
class AliPayParams {
    var app_id: String? = null
    var biz_content: String? = null
    var charset: String? = null
    var format: String? = null
    var method: String? = null
    var notify_url: String? = null
    var sign: String? = null
    var sign_type: String? = null
    var timestamp: String? = null
    var version: String? = null
}
