/*
 * Gathers shared compile-time string and integer values in an interface's companion object, so
 * callers read them as Constants.NAME without creating an instance.
 */
package com.evbevio.employeesdate.util

interface Constants {

    companion object {
        /**
         * The selection-mode values are plain strings, so comparisons against them are
         * case-sensitive.
         */
        const val RANGE = "RANGE"
        const val SINGLE_SELECT = "SINGLE_SELECT" // 单选
        const val MULTI_SELECT = "MULTI_SELECT" // 多选
        const val AREA_PICKER = "AREA_PICKER" // 区域选择

        const val USER_INFO = "userInfo"
        const val ACCOUNT = "account"
        const val PASSWORD = "password"
        const val TOKEN = "token"
        const val ANDROID_DEVICE_ID = "androidDeviceId"
        const val IS_FIRST = "isFirst"
        /**
         * Paging counts from 1, not 0.
         */
        const val DEFAULT_START_PAGE_INDEX = 1  // 默认起始分页索引
        const val DEFAULT_PAGE_SIZE = 10 // 默认页大小
        // 推荐或者搜索
        const val SEARCH_SCENE_RECOMMEND = "recommend"
        /**
         * Only these two scene values are defined here.
         */
        const val SEARCH_SCENE_SEARCH = "search"

        /**
         * The provided appId.
         */
        const val app_id = "YOUR_APP_ID"

        /**
         * The provided secret key.
         */
        const val secret = "YOUR_SECRET"

        /**
         * The provided key licence.
         */
        const val keyLicence = "YOUR_KEY_LICENCE"
    }

}
