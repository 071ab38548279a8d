/*
 * Wraps the list of PopupItem entries, which stays null until a reply fills it.
 */
package com.evbevio.employeesdate.api.bean

class PopupConfig {
    var popupItems: List<PopupItem>? = null
}
