/*
 * Groups LabelInfo entries under a keyName. labelList stays null until set, so callers must handle
 * null.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

class LabelInfos : Serializable {
    var keyName: String? = null
    var labelList: List<LabelInfo>? = null
}
