/*
 * Serializable response for one group member: a nullable Member plus three nullable string fields.
 */
package com.evbevio.employeesdate.api.response

import com.evbevio.employeesdate.api.bean.Member
import java.io.Serializable

class GroupsMemberRes:Serializable{
    var ifHostman:String?=null
    var userEntity:Member?=null
    var firstLetter:String? = null
    var sex:String? = null
}
