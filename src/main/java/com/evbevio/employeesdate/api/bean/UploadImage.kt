/*
 * Serializable record of an uploaded image's server path and whether that image failed review.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

data class UploadImage(
    // 已上传到服务端的图片地址
    var serverPath: String?,
    // 是否未审核通过
    var isNotPassed: Boolean = false

) : Serializable
