/*
 * Serializable user profile made of mutable fields, most of them nullable strings. Status values
 * are kept as ints whose meanings are given in the comments beside them. The nested CheckItemInfo
 * carries a check state for the avatar and one for the photos. Nested and referenced objects
 * travel with the profile when it is serialized.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

class UserInfo : Serializable {

    var aboutMe: String? = null

    var age: String? = null

    var alcohol: String? = null

    // 认证状态，0：未认证、1：认证中、2：认证通过、3：拒绝
    var authState: Int = 0

    var avatar: String? = null

    var avatarCheck: String? = null

    // 头像认证状态，0：未认证、1：认证中、2：认证通过、3：拒绝
    var avatarState: Int = 0

    var birthday: String? = null

    var carState: String? = null

    var checkItemInfo: CheckItemInfo? = null


    /**
     * Also Serializable, so it can be written out together with the UserInfo that holds it. Each
     * of its two ItemInfo slots pairs a check state with a placeholder string.
     */
    class CheckItemInfo: Serializable {

        var avatar: ItemInfo? = null
        var photo: ItemInfo? = null

        class ItemInfo: Serializable {
            /**
             * Starts at 0 until it is set.
             */
            var checkState: Int = 0
            var placeholder: String? = null
        }
    }

    // 小孩状态
    var childState: String? = null

    // 公司推荐
    var companyCommend: Int = 0

    var companyId: Int = 0

    var companyInfo: CompanyInfo? = null

    var education: String? = null

    var email: String? = null

    var height: String? = null

    var houseState: String? = null

    var identityAuth: Int = 0


    // 信息完整度，0：信息不完整、1：信息完整
    var infoCompleteState: Int = 0

    // 0:不完整用户信息 1:完整用户信息
    var isPerfectImf: Int = 0

    // 带推荐的标签
    var labelList: List<String>? = null

    // 地理位置
    var location: String? = null

    var marriageState: String? = null

    // 会员状态，0：这个不是会员、1：这个是会员
    var memberState: Int = 0

    var motto: String? = null

    var nation: String? = null

    var nickname: String? = null

    var orign: String? = null

    var phone: String? = null

    var photoEntities: List<Photo>? = null

    var position: String? = null

    var profession: String? = null

    var properityInfoList: List<PropertyInfo>? = null

    var salary: String? = null

    // 性别
    var sex: String? = null

    var shape: String? = null

    var showMore: Int = 0

    var singleState: Int = 0

    var smoke: String? = null

    // 用户状态，0：正常、1：冻结
    var state: Int = 0

    // 用户代码
    var userCode: String? = null

    // 用户ID
    var userId: String? = null

    var userLabel: String? = null

    var username: String? = null

    var wantChild: String? = null

    var wedding: String? = null

}
