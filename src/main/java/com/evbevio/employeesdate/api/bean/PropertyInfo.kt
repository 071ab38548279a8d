package com.evbevio.employeesdate.api.bean

import java.io.Serializable

/**
 * One value of a profile field. toString() is the text, because spinners and pickers show items
 * by toString().
 */
class PropertyInfo : Serializable {
    var key: String? = null
    var value: String? = null
    var text: String? = null
    var split: String? = null
    var unit: String? = null
    var childsInfo: List<ChildsInfo>? = null

    class ChildsInfo : Serializable {
        var text: String? = null
        var value: String? = null
    }

    override fun toString(): String = text ?: ""
}
