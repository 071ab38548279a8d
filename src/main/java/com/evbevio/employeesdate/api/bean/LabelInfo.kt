/*
 * Serializable label record with id, text, timestamps, a parentId link and the ordering fields
 * sort and corIndex.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

class LabelInfo : Serializable {
    var labelId: Int = 0
    var labelContent: String? = null
    var labelCreateTime: String? = null
    var labelUpdateTime: String? = null
    var parentId: Int = 0
    var sort: Int = 0
    var corIndex: Int = 0
    /**
     * Int flag that defaults to 0; its values are not interpreted here.
     */
    var chooseState: Int = 0
}
