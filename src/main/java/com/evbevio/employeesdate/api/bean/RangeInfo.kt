/*
 * Serializable range of two ints, where each end carries its own unlimited flag.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

/**
 * Because this is a data class, two ranges are equal only when all four fields match.
 */
data class RangeInfo(
    var start: Int,
    val startUnlimited: Boolean,
    var end: Int,
    val endUnlimited: Boolean
) : Serializable
