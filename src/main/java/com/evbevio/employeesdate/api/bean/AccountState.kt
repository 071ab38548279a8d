/*
 * Holds an account's frozen state and the freeze start and end times as strings.
 */
package com.evbevio.employeesdate.api.bean

class AccountState {
    var frozenState: Int? = null
    var frozenStartTime: String? = null
    var frozenEndTime: String? = null
}
