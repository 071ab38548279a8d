/*
 * Carries a review result: an overall state, a title and tips, and a list of Content rows, each
 * with its own pass flag.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

class CheckInfo : Serializable {

    // 0：未通过、1：审核中、2：通过
    var checkState: Int = 0
    var title: String? = null
    var tips: String? = null
    var content: List<Content>? = null

    class Content : Serializable {
        var title: String? = null
        var content: String? = null
        // 0：未通过、1：通过
        var isSuccess: Int = 0
    }
}
