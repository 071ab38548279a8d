package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

/**
 * 获取APP更新信息请求
 */
class AppVersionRequest(
    /**
     * App编号
     */
    var appNo: String,
    /**
     * 平台
     */
    var platform: String,
    /**
     * App类型
     */
    var appType: String
) : BaseRequest()
