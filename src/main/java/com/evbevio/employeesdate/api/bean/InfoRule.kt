/*
 * Serializable holder of display text and limits for an info audit page.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

class InfoRule : Serializable {
    var auditPageTitle // 信息审核页标题
            : String? = null
    /**
     * The image limit is a String, so callers must parse it before comparing numbers.
     */
    var imgNum // 图片数量限制
            : String? = null
    var checkMsg: String? = null
    var auditText: String? = null
    var auditTitle: String? = null
    var albumText: String? = null
    var authentication: String? = null
}
