/*
 * One notice; MsgDelegate shows its title and createTime as the latest notice.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

class NoticeInfo : Serializable {
    var title: String? = null
    var content: String? = null
    var createTime: String? = null
}
