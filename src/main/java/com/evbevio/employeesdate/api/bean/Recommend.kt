package com.evbevio.employeesdate.api.bean

/**
 * 推荐. commendId is what commend/detail takes; commendContent is the JSON of a
 * List<Activity.Content>.
 */
class Recommend {
    var commendId: String? = null
    var commendTitle: String? = null
    var coverImage: String? = null
    var commendContent: String? = null
    var createTime: String? = null
    var userId: String? = null
    var nickname: String? = null
    var userProperity: List<String>? = null
}
