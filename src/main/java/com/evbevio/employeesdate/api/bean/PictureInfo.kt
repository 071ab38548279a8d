/*
 * Data class pairing a photo URL with a selection flag; equality and copy cover both fields.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

data class PictureInfo(
    var photoUrl: String? = null,
    var isSelected: Boolean = false
) : Serializable
