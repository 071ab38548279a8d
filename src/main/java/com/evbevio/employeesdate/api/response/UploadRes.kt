/*
 * Serializable response with nullable location, resizeLocation and ext strings.
 */
package com.evbevio.employeesdate.api.response

import java.io.Serializable

class UploadRes:Serializable{
    var location:String?=null
    var resizeLocation:String?=null
    var ext:String? = null
}
