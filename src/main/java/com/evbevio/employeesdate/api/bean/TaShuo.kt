/*
 * Serializable post by a user, with its id, text, and create and update times.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

class TaShuo : Serializable {

    var taShuoContent: String? = null

    var taShuoCreateTime: String? = null

    var taShuoId: Int = 0

    var taShuoUpdateTime: String? = null

    var userId: Int = 0


}
