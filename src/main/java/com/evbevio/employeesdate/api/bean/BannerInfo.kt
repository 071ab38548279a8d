package com.evbevio.employeesdate.api.bean

class BannerInfo {
    var img: String? = null

    // webview、user、activity
    var link: String? = null

    // 网址、用户id 或 活动id, depending on link
    var goalId: String? = null
}
