package com.evbevio.employeesdate.api.bean

/**
 * The list is handed out as is, so callers add to it in place.
 */
class AlbumInfo {
    var photos: MutableList<Photo>? = null
}
