/*
 * Holds three nullable strings; unlike ConfigInfo, it is not Serializable.
 */
package com.evbevio.employeesdate.api.bean

class CustomerServiceInfo  {
    var nickname: String? = null
    var safetyTips: String? = null
    var userHxInfo: String? = null

}
