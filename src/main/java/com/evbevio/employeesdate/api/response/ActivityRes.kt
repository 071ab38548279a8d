/*
 * Serializable response holder pairing one nullable Activity with a nullable list of ActivityInfo
 * entries.
 */
package com.evbevio.employeesdate.api.response

import com.evbevio.employeesdate.api.bean.Activity
import com.evbevio.employeesdate.api.bean.ActivityInfo
import java.io.Serializable

class ActivityRes:Serializable{
    var activitiesEntity:Activity?=null
    var info:List<ActivityInfo>?=null
}
