/*
 * Serializable response pairing a nullable GroupInfo with nullable messageCount and nickname
 * strings.
 */
package com.evbevio.employeesdate.api.response

import com.evbevio.employeesdate.api.bean.GroupInfo
import java.io.Serializable

class GroupsRes:Serializable{
    var groupsEntity:GroupInfo? = null
    var messageCount:String? = null
    var nickname:String? = null
}
