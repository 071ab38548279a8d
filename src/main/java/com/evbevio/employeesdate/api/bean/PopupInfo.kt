/*
 * Holds a popup's title, text, image list and show flag, each of them nullable.
 */
package com.evbevio.employeesdate.api.bean

import java.util.ArrayList

data class PopupInfo(
    val title: String?,
    val content: String?,
    val images: ArrayList<String>?,
    val show: Boolean?
)
