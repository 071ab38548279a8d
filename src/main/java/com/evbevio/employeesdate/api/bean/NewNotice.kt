/*
 * Serializable wrapper for a single Int flag that marks new notices, defaulting to 0.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

class NewNotice : Serializable {
    var isNewNotice: Int = 0 // 是否有新的消息的通知  1：有，0：无
}
