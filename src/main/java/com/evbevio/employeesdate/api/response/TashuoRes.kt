/*
 * Serializable response wrapping a single nullable string field named tashuo.
 */
package com.evbevio.employeesdate.api.response

import java.io.Serializable

class TashuoRes:Serializable {
    var tashuo:String? = null
}
