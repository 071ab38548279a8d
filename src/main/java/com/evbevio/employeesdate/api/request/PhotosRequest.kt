/*
 * Wraps a read-only List of photo strings in a reassignable property.
 */
package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

class PhotosRequest(
    var photos: List<String>
) : BaseRequest()
