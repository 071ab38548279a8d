/*
 * Request listing the integer keys of photos to delete, in one list.
 */
package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

class DelPhotosRequest(

    var keyList: List<Int>

) : BaseRequest()
