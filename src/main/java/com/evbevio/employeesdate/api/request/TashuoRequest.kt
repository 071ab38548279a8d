/*
 * Holds one required tashuo string on top of BaseRequest.
 */
package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

class TashuoRequest(
    var tashuo: String
) : BaseRequest()
