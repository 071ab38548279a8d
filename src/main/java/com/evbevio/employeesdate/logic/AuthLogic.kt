/*
 * Issues account and company-auth calls through two service proxies, authApi and userApi, and tags
 * each call with an R.id so the subscriber can tell results apart. Login and the register
 * overloads chain a second call: on success they store the returned token on AppDroid, then fetch
 * base info and store it as the user info. The subscriber therefore gets a result only after both
 * steps have run. The other methods send a single request built from a String map or a request
 * object.
 */
package com.evbevio.employeesdate.logic

import com.evbevio.employeesdate.AppDroid
import com.evbevio.employeesdate.R
import com.evbevio.employeesdate.api.AuthApi
import com.evbevio.employeesdate.api.UserApi
import com.evbevio.employeesdate.api.bean.UserInfo
import com.evbevio.employeesdate.api.request.FindPwdRequest
import com.evbevio.employeesdate.api.request.LoginRequest
import com.evbevio.employeesdate.api.request.RegisterRequest
import com.evbevio.employeesdate.base.EMBaseLogic
import com.evbevio.employeesdate.base.framework.InfoResult
import com.evbevio.employeesdate.util.SPUtil
import io.reactivex.Observable
import java.io.Serializable

class AuthLogic(subscriber: Any) : EMBaseLogic(subscriber) {


    /**
     * Both proxies are created once per instance, and userApi is used only for the baseInfo
     * follow-up in login and register.
     */
    private val authApi = create(AuthApi::class.java)

    private val userApi = create(UserApi::class.java)

    // 邮箱验证
    fun checkEmail(email: String) {
        // The address is sent under the key "account", not "email".
        val map = HashMap<String,String>()
        map["account"] = email
        sendRequest(
            authApi.checkEmail(map), R.id.check_email
        )
    }

    // 是否已经注册了
    fun checkRegister() {
        sendRequest(
            authApi.checkRegister(), R.id.check_register
        )
    }


    // 登录
    fun login(username: String, pwd: String) {
        val loginObservable = authApi.login(LoginRequest(username, pwd))
        // On success the subscriber receives baseInfo's InfoResult, not the login one; on failure
        // Observable.just re-emits the failed login result unchanged.
        sendRequest(loginObservable.flatMap<InfoResult<out Serializable>> {
            if (it.isSuccess()) {
                // setToken runs before baseInfo() is even created, so the follow-up call is built
                // only after the token is stored.
                AppDroid.get().setToken(it.data)//保存 token
                // setUserInfo receives userInfoRes.data for each emitted result, and doOnNext then
                // passes that same result downstream.
                userApi.baseInfo().doOnNext { userInfoRes: InfoResult<UserInfo> ->
                    AppDroid.get().setUserInfo(
                        userInfoRes.data
                    )
                }
            } else Observable.just(it)
        }, R.id.auth_login)
    }

    // 注册
    fun register(
        account: String, code: String, companyId: Int?,
        companyName: String?, pwd: String, type: String
    ) {
        // Delegates to the seven-argument overload with authCode set to null.
        register(account, code, companyId, companyName, null, pwd, type)
    }

    fun register(
        account: String, code: String, companyId: Int?,
        companyName: String?, authCode: String?, pwd: String, type: String
    ) {
        val registerObservable = authApi.register(
            RegisterRequest(
                account, code, companyId,
                companyName, authCode, pwd, type
            )
        )

        // Same chaining as login: on success the register result is replaced by baseInfo's, and on
        // failure it is re-emitted as is, under auth_register.
        sendRequest(registerObservable.flatMap<InfoResult<out Serializable>> {
            if (it.isSuccess()) {
                AppDroid.get().setToken(it.data)
                userApi.baseInfo().doOnNext { userInfoRes: InfoResult<UserInfo> ->
                    AppDroid.get().setUserInfo(
                        userInfoRes.data
                    )
                }
            } else Observable.just(it)
        }, R.id.auth_register)
    }

    /**
     * 提交公司邮箱认证
     * email : 公司邮箱
     * code : string（邮箱验证码）
     * companyId : 13（公司id，如果有的话）
     * companyName : 公司名称（如果没有公司id的话）
     * authType : email（认证方式，固定值email）
     */
    fun submitAuthEmail(account: String, code: String, companyId: String, companyName: String) {
        // All five values go into one String map; authType is always the literal "email", and
        // companyId already arrives as a String here.
        val map = HashMap<String, String>()
        map["email"] = account
        map["code"] = code
        map["companyId"] = companyId
        map["companyName"] = companyName
        map["authType"] = "email"
        sendRequest(authApi.submitAuth(map), R.id.submit_auth_email)
    }


    /**
     * {"authCode":"XT1254574826","authType":"authcode"}
     */
    fun submitAuthCode(code: String) {
        val map = HashMap<String, String>()
        map["authCode"] = code
        map["authType"] = "authcode"
        // Shares authApi.submitAuth with submitAuthEmail; only the map keys, the authType value
        // and the R.id tag differ.
        sendRequest(authApi.submitAuth(map), R.id.submit_auth_code)
    }

    // 找回密码
    fun findPwd(account: String, code: String, pwd: String, repwd: String,type: String) {
        sendRequest(
            authApi.findPwd(
                FindPwdRequest(
                    account,
                    code,
                    pwd,
                    repwd,
                    type
                )
            ), R.id.auth_find_pwd
        )
    }
    /**
     * Builds the same FindPwdRequest as findPwd but sends it through updatePwd, tagged
     * R.id.updatePwd.
     */
    fun updatePwd(account:String,code:String,pwd:String,repwd:String,type: String){
        sendRequest(authApi.updatePwd(FindPwdRequest(account,code,pwd,repwd,type)), R.id.updatePwd)
    }


    /**
     * 获取公司信息
     */
    fun companyInfo(account: String) {
        val map = HashMap<String, String>()
        map["account"] = account
        sendRequest(authApi.companyInfo(map), R.id.auth_companyInfo)
    }

    fun companyInfoByName(companyName: String){
        val map = HashMap<String,String>()
        map["companyName"] = companyName
        // Reuses auth_companyInfo, so the subscriber cannot tell this reply from companyInfo's by
        // its tag alone.
        sendRequest(authApi.companyInfoByName(map),R.id.auth_companyInfo)
    }

    /**
     * 注册2
     */
    fun registerV2(account: String, code: String, pwd: String, type: String) {
        // Unlike register, registerV2 sends a flat map and chains no token or user-info step.
        val map = HashMap<String, String>()
        map["account"] = account
        map["code"] = code
        map["pwd"] = pwd
        map["type"] = type
        sendRequest(authApi.registerV2(map), R.id.register_v2)
    }


    fun companyInfoByAuthCode(authCode: String){
        val map = HashMap<String,String>()
        map["authCode"] = authCode
        // The stored token goes into the "Authorization" header, not into the query map.
        val token = SPUtil.getInstance().getString("token")
        // The token is read from SPUtil on each call rather than kept in a field; this is the only
        // method here that passes one explicitly.
        sendRequest(authApi.companyInfoByAuthCode(token, map), R.id.companyinfo_by_authcode)
    }

}
