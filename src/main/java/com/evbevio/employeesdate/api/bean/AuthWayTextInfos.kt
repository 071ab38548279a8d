package com.evbevio.employeesdate.api.bean

/**
 * One item of AuthTextConfig.authWayTextInfos.
 */
class AuthWayTextInfos {
    var title: String? = null
    var text: String? = null
}
