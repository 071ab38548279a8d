package com.evbevio.employeesdate.api.request

import java.util.ArrayList

/**
 * 获取发布列表请求
 */
data class FindFilterRequest(
    /**
     * 默认可以为空。首页发现储输入搜索词使用，选填
     */
    var keyword: String? = null,
    /**
     * 筛选条件
     */
    var filterOptions: ArrayList<FindFilterOption?>? = null,
    /**
     * 标记，用来区分是发现列表还是主页的搜索列表
     */
    var scene: String?
)
