package com.evbevio.employeesdate.api.request

/**
 * 发现列表筛选条件选项
 */
data class FindFilterOption(

    /**
     * 筛选项key
     */
    val filterKey: String?,

    /**
     * 多个值
     */
    val filterValues: Any?
)
