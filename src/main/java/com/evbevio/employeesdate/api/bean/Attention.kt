/*
 * Records one attention link from one user id to another, with its state and its timestamps as
 * strings.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

class Attention : Serializable {
    var userAttCreateTime: String? = null
    var userAttId: Int = 0
    var userAttState: Int = 0
    var userAttUpdateTime: String? = null
    var userFromId: Int = 0
    var userToId: Int = 0
}
