/*
 * Response holding a nullable list of PropertyInfo; unlike its siblings, it is not Serializable.
 */
package com.evbevio.employeesdate.api.response

import com.evbevio.employeesdate.api.bean.PropertyInfo

class SoulmateInfoRes {
    var properityInfoList: List<PropertyInfo>? = null
}
