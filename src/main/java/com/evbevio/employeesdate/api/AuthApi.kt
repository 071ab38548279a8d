/*
 * Declares the login, registration, password, verification, company-lookup and OAuth endpoints as
 * a Retrofit service, each returning an RxJava Observable of InfoResult. Typed request objects are
 * serialized by the converter configured on the Retrofit instance. companyInfoByAuthCode is the
 * only method here that sets a header itself, taking the full Authorization value from its
 * argument on each call.
 */
package com.evbevio.employeesdate.api

import com.evbevio.employeesdate.api.bean.CheckEmailResult
import com.evbevio.employeesdate.api.bean.CheckRegisterResult
import com.evbevio.employeesdate.api.bean.CompanyInfo
import com.evbevio.employeesdate.api.bean.RegisteStatus
import com.evbevio.employeesdate.api.bean.Token
import com.evbevio.employeesdate.api.bean.VerifyInfo
import com.evbevio.employeesdate.api.request.FindPwdRequest
import com.evbevio.employeesdate.api.request.GetFaceIdRequest
import com.evbevio.employeesdate.api.request.LoginRequest
import com.evbevio.employeesdate.api.request.RegisterRequest
import com.evbevio.employeesdate.base.framework.FaceInfo
import com.evbevio.employeesdate.base.framework.InfoResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * registerV2 and submitAuth take a raw Map body, so field names are not checked at compile time
 * and each key is sent exactly as the caller spells it. submitAuth posts to the same path as
 * UserApi.submitAuth, but with a Map body and a VerifyInfo result.
 */
interface AuthApi {
    /**
     * 登录
     */
    @POST("login")
    fun login(@Body params: LoginRequest): Observable<InfoResult<Token>>

    /**
     * 注册
     */
    @POST("login/new")
    fun register(@Body params: RegisterRequest): Observable<InfoResult<Token>>

    /**
     * 注册
     */
    @POST("login/newV2")
    fun registerV2(@Body params: Map<String, String>): Observable<InfoResult<RegisteStatus>>

    /**
     * 找回密码
     */
    @POST("login/findPwd")
    fun findPwd(@Body params: FindPwdRequest): Observable<InfoResult<Token>>

    /**
     * 更改密码
     */
    @POST("userAuth/updatePwd")
    fun updatePwd(@Body params: FindPwdRequest): Observable<InfoResult<Token>>

    /**
     * 检查账号或手机号
     */
    @GET("login/register/check")
    fun checkRegister(): Observable<InfoResult<CheckRegisterResult>>


    /**
     * 人体识别
     */
    @POST("server/getfaceid")
    fun getFaceid(@Body params: GetFaceIdRequest): Observable<InfoResult<FaceInfo>>

    /**
     * 认证提交
     */
    @POST("user/submitAuth")
    fun submitAuth(@Body params: Map<String, String>): Observable<InfoResult<VerifyInfo>>

    /**
     * 查询公司信息，by邮编
     */
    @GET("login/companyInfo")
    fun companyInfo(@QueryMap params: Map<String, String>): Observable<InfoResult<CompanyInfo>>

    /**
     * 查询公司信息，by名字
     */
    @GET("login/companyInfoByName")
    fun companyInfoByName(@QueryMap params: Map<String, String>): Observable<InfoResult<CompanyInfo>>

    /**
     * 查询公司信息
     */
    @GET("login/companyInfoByAuthCode")
    fun companyInfoByAuthCode(@Header("Authorization") authorization: String, @QueryMap params: Map<String, String>): Observable<InfoResult<CompanyInfo>>


    /**
     * Each map entry becomes a URL-encoded query parameter, and an empty map sends no query
     * string. The payload is parsed as a bare String inside InfoResult.
     */
    @GET("oauth2/api_ticket")
    fun getTicket(@QueryMap params: Map<String, String>): Observable<InfoResult<String>>

    /**
     * Same query-map handling as getTicket; the token arrives as a bare String, so any structure
     * in it is for the caller to decode.
     */
    @GET("oauth2/access_token")
    fun getAccessToken(@QueryMap params: Map<String, String>): Observable<InfoResult<String>>

    /**
     * Sent as a GET, so every value in the map travels in the URL query string rather than in a
     * request body.
     */
    @GET("login/email/check")
    fun checkEmail(@QueryMap params: Map<String, String>): Observable<InfoResult<CheckEmailResult>>

}
