/*
 * Declares shared endpoints for multipart uploads, SMS and email codes, server configuration, text
 * templates and popup prompts as a Retrofit service. Each call returns an RxJava Observable of
 * InfoResult. Most read endpoints take no arguments; getPopupInfo is the exception, sending its
 * scene as one query parameter.
 */
package com.evbevio.employeesdate.api

import com.evbevio.employeesdate.api.bean.ConfigInfo
import com.evbevio.employeesdate.api.bean.InfoRule
import com.evbevio.employeesdate.api.bean.PopupConfig
import com.evbevio.employeesdate.api.bean.PopupInfo
import com.evbevio.employeesdate.api.bean.RegisterTip
import com.evbevio.employeesdate.api.bean.Sms
import com.evbevio.employeesdate.api.bean.SysTipText
import com.evbevio.employeesdate.api.bean.TemplateInfo
import com.evbevio.employeesdate.api.request.SmsRequest
import com.evbevio.employeesdate.api.response.UploadRes
import com.evbevio.employeesdate.base.framework.InfoResult
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface CommonApi {
    /**
     * 图片上传
     */
    @Multipart
    @POST("common/multipleUpload")
    fun multipleUpload(@Part file: List<MultipartBody.Part>): Observable<InfoResult<List<UploadRes>>>

    /**
     * Returns the whole ConfigInfo, whereas launchPage reuses only its nested Info type.
     */
    @GET("resource/config")
    fun config(): Observable<InfoResult<ConfigInfo>>

    @GET("resource/commonSysText")
    fun loadSysTipText(): Observable<InfoResult<SysTipText>>

    @GET("resource/infRule")
    fun infoRule(): Observable<InfoResult<InfoRule>>

    /**
     * 图片上传
     */
    @Multipart
    @POST("common/upload")
    fun upload(
        @Part file: MultipartBody.Part, @QueryMap params: Map<String, String>
    ): Observable<InfoResult<UploadRes>>

    /**
     * 发送短信
     */
    @POST("common/sms")
    fun sms(@Body params: SmsRequest): Observable<InfoResult<Sms>>

    /**
     * 发送验证码
     */
    @POST("common/email")
    fun email(@Body params: SmsRequest): Observable<InfoResult<Sms>>

    /**
     * 欢迎页面
     */
    @GET("resource/query/LaunchPage")
    fun launchPage(): Observable<InfoResult<ConfigInfo.Info>>

    /**
     * 用户协议模板
     */
    @GET("resource/love/template")
    fun loveTemplate(): Observable<InfoResult<TemplateInfo>>

    /**
     * 关于我们模板
     */
    @GET("resource/about/template")
    fun aboutTemplate(): Observable<InfoResult<TemplateInfo>>

    /**
     * 配置弹窗
     */
    @GET("sysConfig/authPopupConfig")
    fun authPopupConfig(): Observable<InfoResult<PopupConfig>>

    /**
     * 获取提示信息
     */
    @GET("resource/getPopupInfo")
    fun getPopupInfo(@Query("popupScene") popupScene: String): Observable<InfoResult<PopupInfo>>

    /**
     * 加载注册提示信息
     */
    @GET("common/registerHint")
    fun loadRegisterTip(): Observable<InfoResult<RegisterTip>>
}
