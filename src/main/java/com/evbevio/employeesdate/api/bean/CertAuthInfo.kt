package com.evbevio.employeesdate.api.bean

import java.io.Serializable

/**
 * One certificate item of CertAuthResponse. The Boolean flags are read unboxed from Java, so they
 * are never null.
 */
class CertAuthInfo : Serializable {
    var key: String? = null
    var title: String? = null
    var desp: String? = null
    var required: Boolean = false
    var multi: Boolean = false
    var showReferenceExample: Boolean = false
    // 示例图地址
    var referenceExample: String? = null
    var checkPass: Boolean = false
    // 已上传的图片
    var values: List<String>? = null
}
