/*
 * Groups a filter's choices; FilterOptionsItem treats a null values list as empty and toggles
 * selection inside it.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

data class FilterValues(
        val key: String?,
        val title: String?,
        val type: String?,
        val useType: Int?,
        val level: Int?,
        var values: ArrayList<FilterTypeValues>?,
        val version: Int?,
        val unit: String?,
        val split: String?
) : Serializable
