/*
 * Holds one text field, content, which stays null until a reply sets it.
 */
package com.evbevio.employeesdate.api.bean

class TemplateInfo {
    var content: String? = null
}
