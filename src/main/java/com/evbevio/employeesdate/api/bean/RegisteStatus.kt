/*
 * Serializable registration result; every field is non-null and has a default value.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

class RegisteStatus: Serializable {

    var token: String = ""

    var safetyTips: String = ""

    var registerState: Int = 0

    var registerStateTitle: String = ""

    var registerStateText: String = ""

    /**
     * Defaults to -1, unlike the other ints here, which start at 0.
     */
    var frozenState: Int = -1

    var isSuperAdmin: Int = 0

}
