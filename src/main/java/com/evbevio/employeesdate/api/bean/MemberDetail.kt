/*
 * Serializable profile of a member, holding uid, company and base info, label lists, relationship
 * flags, certification and photos. Labels come both as LabelIcon objects and as plain String
 * lists, which are kept separately. The helper methods turn nullable data into non-null results:
 * photos become unselected PictureInfo items, the certification title and icons fall back to empty
 * values, and isCertificationInfoSafe counts certifications.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

class MemberDetail : Serializable {
    var uid: String? = null
    var companyInfo: CompanyInfo? = null
    var baseInfo: BaseInfo? = null

    var soulmates: List<LabelIcon>? = null

    var recommendUserProperties: List<LabelIcon>? = null

    //  个人特征    标签
    var userProperties: List<LabelIcon>? = null

    // 展示标签
    var userLabels: List<LabelIcon>? = null

    var isFriend: Int = 0 //是否是好友 0表示否 1表示是
    var blacklistState: Int = 0
    var followState: Int = 0
    var certificationInfo: Certification? = null //认证信息
    var soulmate: List<String>? = null
    var userProperity: List<String>? = null
    var userLabel: List<String>? = null
    var photos: List<String>? = null//展示相册

    fun parsePhotos2Pictures(): List<PictureInfo> {
        // Null photos give an empty list; otherwise each URL becomes one PictureInfo with
        // isSelected false, so two URLs give two unselected entries.
        return photos?.map { PictureInfo(it, false) } ?: emptyList()
    }

    class BaseInfo : Serializable {
        var companyCommend: Int = 0
        var identityAuth: Int = 0
        var aboutMe: String? = null // 关于我
        var avatar: String? = null //头像
        var motto: String? = null //座右铭
        var nickname: String? = null //昵称
        var position: String? = null
        var userCode: String? = null
        var age: String? = null
        var height: String? = null

    }

    // 认证信息
    data class Certification(
        val title: String?,
        val certifications: List<LabelIcon>?
    ) : Serializable

    //认证信息
    fun getCertificationTitle(): String {
        // Returns an empty string when either certificationInfo or its title is null.
        return certificationInfo?.title ?: ""
    }

    fun getCertificationLabelIconList(): List<LabelIcon> {
        return certificationInfo?.certifications ?: emptyList()
    }

    fun isCertificationInfoSafe(): Boolean {
        // 至少有三项认证才视为安全
        val size: Int = certificationInfo?.certifications?.size ?: 0
        // A null info or a null list counts as 0. The limit is inclusive: a size of 2 gives false
        // and 3 gives true.
        return size >= 3
    }

    data class LabelIcon(
        val icon: String?,
        val labelName: String?
    ) : Serializable
}
