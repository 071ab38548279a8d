package com.evbevio.employeesdate

import com.evbevio.employeesdate.api.bean.EMUserInfo
import com.evbevio.employeesdate.api.bean.Token
import com.evbevio.employeesdate.api.bean.UserInfo
import com.evbevio.employeesdate.util.AppUtils
import com.evbevio.employeesdate.util.SPUtil
import com.google.gson.Gson
import library.common.App

/**
 * The Application. Holds the login token and the user's profile, both kept in SPUtil so a cold
 * start finds them again, and the chat profiles of other users (userMap).
 */
class AppDroid : App() {

    companion object {
        private const val KEY_TOKEN_INFO = "tokenInfo"
        private const val KEY_USER_INFO = "userInfo"

        private lateinit var instance: AppDroid

        fun get(): AppDroid = instance
    }

    private var token: Token? = null

    private var userInfo: UserInfo? = null

    private var userMap: HashMap<String, EMUserInfo> = HashMap()

    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        token = read(KEY_TOKEN_INFO, Token::class.java)
        userInfo = read(KEY_USER_INFO, UserInfo::class.java)
        // 已同意过隐私政策：再次启动时直接初始化第三方 SDK（首次启动在 SplashActivity 同意后初始化）
        if (!SPUtil.getInstance().getBoolean("isFirst", true)) {
            AppUtils.initThirdSDK(this)
        }
    }

    /**
     * The stored token string, sent as "Authorization: user <token>".
     */
    override fun getAuthorization(): String = SPUtil.getInstance().getString("token")

    fun getToken(): Token? = token

    /**
     * Also stores the token string under SPUtil "token"; null clears both (logout).
     */
    fun setToken(token: Token?) {
        this.token = token
        write(KEY_TOKEN_INFO, token)
        SPUtil.getInstance().put("token", token?.token)
    }

    fun getUserInfo(): UserInfo? = userInfo

    fun setUserInfo(userInfo: UserInfo?) {
        this.userInfo = userInfo
        write(KEY_USER_INFO, userInfo)
    }

    fun getUserMap(): HashMap<String, EMUserInfo> = userMap

    fun setUserMap(userMap: HashMap<String, EMUserInfo>) {
        this.userMap = userMap
    }

    private fun <T> read(key: String, clazz: Class<T>): T? {
        val json = SPUtil.getInstance().getString(key)
        if (json.isEmpty()) {
            return null
        }
        return try {
            Gson().fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }
    }

    private fun write(key: String, value: Any?) {
        SPUtil.getInstance().put(key, if (value == null) null else Gson().toJson(value))
    }
}
