/*
 * Mutable serializable holder for one group's details; string fields default to null and id and
 * groupState to 0, so unset values read as those defaults.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

class GroupInfo : Serializable{
    var id: Int = 0
    var groupId: String? = null
    var groupTitle: String? = null
    var groupIcon: String? = null
    var groupLocation: String? = null//活动地点
    var groupStartTime: String? = null//开始时间
    var groupEndTime: String? = null//结束时间
    var groupState: Int = 0
    var groupCreateTime: String? = null
    var hostman: String? = null
    var hostmanName: String? = null//管理员名字
    var hostmanInfo: String? = null//管理员简介
}
