/*
 * Holds a single integer, singleState, which defaults to zero.
 */
package com.evbevio.employeesdate.api.bean

class EditInfo {
    var singleState: Int = 0
}
