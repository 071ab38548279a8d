package com.evbevio.employeesdate.api.bean

/**
 * key is "registerTips" or "certPayTips". required is read unboxed from Java.
 */
class PopupItem {
    var key: String? = null
    var title: String? = null
    var desp: String? = null
    var required: Boolean = false
}
