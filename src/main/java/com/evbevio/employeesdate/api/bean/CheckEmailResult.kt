/*
 * Carries an email check state, its text and title, and a list of companies.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

class CheckEmailResult : Serializable {

    /**
     * checkState starts at 0 but is nullable, so it may read as 0 or null.
     */
    var checkState: Int? = 0
    var checkStateText: String? = null
    var checkStateTitle: String? = null
    var companyList: List<CompanyInfo>? = null
}
