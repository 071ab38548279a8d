/*
 * Request that edits a position name, sent as one non-null string.
 */
package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

class CompanyInfoEditRequest(
    /**
     * 岗位名称
     */
    var positionName: String

) : BaseRequest()
