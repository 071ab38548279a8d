/*
 * One selectable filter choice; FilterOptionsItem toggles its mutable isSelected flag and reads
 * it.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

data class FilterTypeValues(
        val key: String?,
        var value:String?,
        var text:String?,
        val split:String?,
        val unit:String?,
        val aggText:String?,
        var isSelected:Boolean //是否被选中
) : Serializable
