/*
 * Serializable response holding one nullable positionName string, null until populated.
 */
package com.evbevio.employeesdate.api.response

import java.io.Serializable

class PositionNameRes : Serializable{
    var positionName:String? = null
}
