/*
 * Serializable, mutable record of one privacy switch, with its id, name, description, on state,
 * sort order, update time and content.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

class PrivacyInfo: Serializable {

    var switchId: String? = null

    var switchName: String? = null

    // 隐私介绍
    var switchDesp: String? = null

    var state: Boolean = false
    var sort: Int = 0

    var updateAt: String? = null

    var isOpen: Int = 0
    var switchContent: String? = null

}
