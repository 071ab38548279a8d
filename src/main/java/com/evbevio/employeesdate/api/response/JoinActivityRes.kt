/*
 * Reply that holds one integer state for an activity sign-up.
 */
package com.evbevio.employeesdate.api.response

class JoinActivityRes {
    // 0：未报名
    var state: Int = 0
}
