/*
 * Groups a user entity with its company, photo, attention and TaShuo entities, plus a friend flag.
 * Every field is nullable except the Int flag.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

class ActivityInfo : Serializable {
    var attentionEntity: Attention? = null
    var companyEntity: CompanyInfo? = null
    var ifGoodFriend: Int = 0
    var photoEntity: Photo? = null
    var taShuoEntity: TaShuo? = null
    var userEntity: UserInfo? = null

}
