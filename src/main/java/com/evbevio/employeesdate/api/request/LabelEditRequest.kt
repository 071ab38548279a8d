/*
 * Label edit request that sends label text as a list of strings.
 */
package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

class LabelEditRequest(
    var labelContents: List<String>

) : BaseRequest()
