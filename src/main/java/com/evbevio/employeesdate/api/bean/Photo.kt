/*
 * Serializable photo record with ids, URL, type, state, timestamps and a deletion flag.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

class Photo : Serializable {

    var photoId: Int = 0//照片id
    var userId: Int = 0//用户id
    var photoUrl: String? = null//照片链接
    /**
     * photoType and isAdd are nullable despite their non-null defaults, so readers must handle
     * null.
     */
    var photoType: Int? = 0       //1为展示照片，0为相册照片
    var isAdd: Boolean? = false
    var photoState: Int = 0
    var photoUpdateTime: String? = null
    var photoCreateTime: String? = null
    var photoIsDeleted: Int = 0
}
