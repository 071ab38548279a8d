/*
 * Serializable page wrapper with position and totals as Ints, plus that page's records list.
 */
package com.evbevio.employeesdate.base

import java.io.Serializable

data class PageResponse<T>(
    val current: Int,
    val size: Int,
    val total: Int,
    val pages: Int,
    val records: List<T>
) : Serializable
