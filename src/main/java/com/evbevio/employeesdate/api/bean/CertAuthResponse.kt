/*
 * Generic immutable response that holds a title, a description, an init flag and a list of items
 * of type T.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

data class CertAuthResponse<T>(
    val title: String,
    val desp: String, // 简介
    val inited: Boolean, // 初始化
    val certAuthItems: List<T>
) : Serializable
