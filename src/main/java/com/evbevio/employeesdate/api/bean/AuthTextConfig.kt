/*
 * Holds a title, a list of auth way text entries and a list of tip strings.
 */
package com.evbevio.employeesdate.api.bean

class AuthTextConfig {
    var title: String? = null
    var authWayTextInfos: List<AuthWayTextInfos>? = null
    var tips: List<String>? = null
}
