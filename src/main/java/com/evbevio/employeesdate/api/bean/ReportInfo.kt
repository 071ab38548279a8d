package com.evbevio.employeesdate.api.bean

/**
 * 举报类型. isSelected only records the user's choice on the screen.
 */
class ReportInfo {
    var id: String? = null
    var accusationName: String? = null
    var isSelected: Boolean = false
}
