/*
 * Holds server configuration entries, each stored as a keyName, keyValue and keyDesp triple whose
 * value type depends on the entry. Every nested class also implements Serializable, so the whole
 * object graph can be serialized together.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

class ConfigInfo : Serializable {
    /**
     * 服务协议
     */
    var service_agreement: Info? = null

    /**
     * 隐私协议
     */
    var privacy_policy: Info? = null

    /**
     * 联系
     */
    var contact: Info? = null

    /**
     * 版本相关
     */
    var app_version: AppInfo? = null

    /**
     * 官方认证
     */
    var certPayConfig: Info? = null

    /**
     * 备忘码
     */
    var disableAuthCode: DisableAuthInfo? = null

    /**
     * 是否屏蔽 备忘码
     */
    fun isDisableAuthCode(): Boolean {
        if (disableAuthCode != null) {
            // Returns true only when the entry exists and its keyValue is true; a missing entry or
            // a null keyValue both give false.
            return disableAuthCode!!.keyValue ?: false
        }

        return false
    }

    class DisableAuthInfo : Serializable {
        var keyName: String? = null
        /**
         * This keyValue is a Boolean, unlike the String keyValue in Info, so isDisableAuthCode can
         * read it directly.
         */
        var keyValue: Boolean? = null
        var keyDesp: String? = null
    }

    class Info : Serializable {
        var keyName: String? = null
        var keyValue: String? = null
        var keyDesp: String? = null
    }

    class AppInfo : Serializable {
        /**
         * key 用于区分是哪个配置
         */
        var keyName: String? = null

        var keyDesp: String? = null

        /**
         * 版本信息配置
         */
        var keyValue: AppVersion? = null

        class AppVersion : Serializable {
            var ios: String? = null
            var android: String? = null
            var version: String? = null
            var versionInfo: String? = null

            /**
             * Stays 0 when unset, unlike the nullable fields beside it.
             */
            var upgrade = 0
        }
    }
}
