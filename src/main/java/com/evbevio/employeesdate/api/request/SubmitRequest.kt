/*
 * Five required strings: accusation content, id and image, plus fromUserId and toUserId.
 */
package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

class SubmitRequest(
    var accusationContent: String,
    var accusationId: String,
    var accusationImage: String,
    var fromUserId: String,
    var toUserId: String
) : BaseRequest()
