/*
 * Describes a company with its code, names, texts and timestamps, plus one position and a list of
 * all positions. Nested Position prints as only its name.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

class CompanyInfo : Serializable {
    var companyId: Int = 0
    var companyCode: String? = null
    var companyName: String? = null
    var hideName: String? = null
    var companyPosition: String? = null
    var companyEmail: String? = null
    var companyIndustry: String? = null
    var companyType: String? = null//公司类型
    var companyIntroduction: String? = null
    var companySendWord: String? = null
    var advertisingImage: String? = null
    var companyCreateTime: String? = null
    var companyUpdateTime: String? = null
    var positionName: String? = null
    /**
     * imageState defaults to 1, while the other Int fields default to 0.
     */
    var imageState: Int = 1
    var positionId: Int = 0
    var position: String? = null
    var allPosition: List<Position>? = null

    /**
     * Position is Serializable so that the allPosition list can be serialized with the company.
     */
    class Position : Serializable {
        var positionId: Int = 0
        var positionName: String? = null
        var companyId: Int = 0
        /**
         * Returns only the name. Calling toString on a null name gives the string "null".
         */
        override fun toString(): String {
            return positionName.toString()
        }
    }
}
