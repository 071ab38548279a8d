/*
 * Serializable response holding a single nullable newNumber string field.
 */
package com.evbevio.employeesdate.api.response

import java.io.Serializable

class ChangeAccountRes : Serializable{
    /**
     *   {
     *     "newNumber": "017081"
     *   }
     */
    var newNumber:String?=null
}
