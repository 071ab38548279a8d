/*
 * Four watch and attention statistics for the user, each kept as a nullable String rather than a
 * number.
 */
package com.evbevio.employeesdate.api.bean

class MineStatisticsInfo {

    var fromMyWatch: String? = null
    var toWatchMe: String? = null
    var myAttention: String? = null
    var attentionMe: String? = null

}
