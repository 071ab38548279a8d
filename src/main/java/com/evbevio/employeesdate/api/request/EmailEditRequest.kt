/*
 * Email change request: new and old addresses plus a verification code, all non-null strings.
 */
package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

class EmailEditRequest(
    /**
     * 新邮箱
     */
    var newNumber: String,
    /**
     * 原邮箱
     */
    var firstNumber: String,
    /**
     * 验证码
     */
    var verifiedCode: String

) : BaseRequest()
