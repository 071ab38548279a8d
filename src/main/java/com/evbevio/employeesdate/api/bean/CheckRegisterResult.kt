/*
 * Base result for register checks. It is open so AuthCheckResult can add auth fields to it.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

open class CheckRegisterResult : Serializable {
    var registerState: Int? = 0
    var registerStateText: String? = null
    var registerStateTitle: String? = null
    /**
     * checkPageTitle has a private setter, so outside code can read it but cannot assign it.
     */
    var checkPageTitle: String? = null
        private set
}
