package com.evbevio.employeesdate.api.bean

import java.io.Serializable

/**
 * One editable profile field and its options.
 */
class PropertiesInfo : Serializable {
    var key: String? = null
    var title: String? = null
    // readonly、input、select、areapicker、citypicker、mutipleSelect
    var type: String? = null
    // 1：必填
    var isRequired: Int = 0
    var readonly: Boolean = false
    var values: List<PropertyInfo>? = null
}
