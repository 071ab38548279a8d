package com.evbevio.employeesdate.api.bean

/**
 * The chat profile of one user, kept in AppDroid.userMap and saved as JSON in MMKV "userMap".
 */
class EMUserInfo {
    var userId: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var sex: String? = null
}
