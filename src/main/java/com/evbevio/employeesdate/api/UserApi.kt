/*
 * Declares the signed-in user's endpoints as one Retrofit service: profile and album edits,
 * follower and visitor lists, notices, blacklist and privacy switches, identity and face checks,
 * certification payment, groups, reports, and account cancel or unfreeze. Every method returns an
 * RxJava Observable of InfoResult, and paged lists take their paging and filter values through a
 * query map. authCheck and certAuthConfig take the full Authorization header value from the
 * caller. payForCertWx and payForCertAli post to one path, and getMyChats and submitAuth reappear
 * in ActivityApi and AuthApi with other parameter and result types.
 */
package com.evbevio.employeesdate.api

import com.evbevio.employeesdate.api.bean.AccountState
import com.evbevio.employeesdate.api.bean.Activity
import com.evbevio.employeesdate.api.bean.AlbumInfo
import com.evbevio.employeesdate.api.bean.AliPayData
import com.evbevio.employeesdate.api.bean.AuthCheckResult
import com.evbevio.employeesdate.api.bean.AuthInfo
import com.evbevio.employeesdate.api.bean.CertAuthInfo
import com.evbevio.employeesdate.api.bean.CertAuthResponse
import com.evbevio.employeesdate.api.bean.CheckInfo
import com.evbevio.employeesdate.api.bean.CompanyInfo
import com.evbevio.employeesdate.api.bean.CustomerServiceInfo
import com.evbevio.employeesdate.api.bean.EditInfo
import com.evbevio.employeesdate.api.bean.FilterOptionsInfo
import com.evbevio.employeesdate.api.bean.GroupInfo
import com.evbevio.employeesdate.api.bean.IdentityRegisterResult
import com.evbevio.employeesdate.api.bean.LabelInfos
import com.evbevio.employeesdate.api.bean.Member
import com.evbevio.employeesdate.api.bean.MemberDetail
import com.evbevio.employeesdate.api.bean.MineStatisticsInfo
import com.evbevio.employeesdate.api.bean.NewNotice
import com.evbevio.employeesdate.api.bean.NoticeInfo
import com.evbevio.employeesdate.api.bean.PrivacyInfo
import com.evbevio.employeesdate.api.bean.PropertiesInfo
import com.evbevio.employeesdate.api.bean.ReportInfo
import com.evbevio.employeesdate.api.bean.UserInfo
import com.evbevio.employeesdate.api.bean.WxPayData
import com.evbevio.employeesdate.api.request.AttentionRequest
import com.evbevio.employeesdate.api.request.AuthInfoRequest
import com.evbevio.employeesdate.api.request.BlacklistControlRequest
import com.evbevio.employeesdate.api.request.CompanyInfoEditRequest
import com.evbevio.employeesdate.api.request.DelPhotosRequest
import com.evbevio.employeesdate.api.request.EmailEditRequest
import com.evbevio.employeesdate.api.request.FaceCheckRequest
import com.evbevio.employeesdate.api.request.JoinGroupRequest
import com.evbevio.employeesdate.api.request.LabelEditRequest
import com.evbevio.employeesdate.api.request.MobilePhoneEditRequest
import com.evbevio.employeesdate.api.request.PayFeeRequest
import com.evbevio.employeesdate.api.request.PhoneCheckRequest
import com.evbevio.employeesdate.api.request.PhotosRequest
import com.evbevio.employeesdate.api.request.ResetAccountRequest
import com.evbevio.employeesdate.api.request.SubmitRequest
import com.evbevio.employeesdate.api.request.SwitchRequest
import com.evbevio.employeesdate.api.request.TashuoRequest
import com.evbevio.employeesdate.api.request.authIdentityRequest
import com.evbevio.employeesdate.api.response.AttentionRes
import com.evbevio.employeesdate.api.response.ChangeAccountRes
import com.evbevio.employeesdate.api.response.GroupsMemberRes
import com.evbevio.employeesdate.api.response.GroupsRes
import com.evbevio.employeesdate.api.response.PositionNameRes
import com.evbevio.employeesdate.api.response.SoulmateInfoRes
import com.evbevio.employeesdate.api.response.TashuoRes
import com.evbevio.employeesdate.base.BaseRes
import com.evbevio.employeesdate.base.PageResponse
import com.evbevio.employeesdate.base.framework.FaceCheckInfo
import com.evbevio.employeesdate.base.framework.InfoResult
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface UserApi {
    @GET("user/baseInfo")
    fun baseInfo(): Observable<InfoResult<UserInfo>>

    /**
     * Each map entry is appended as a URL-encoded query parameter; an empty map requests the list
     * with no query string.
     */
    @GET("user/properityListNoAuth")
    fun properityListNoAuth(@QueryMap params: Map<String, String>): Observable<InfoResult<List<PropertiesInfo>>>

    /**
     * The string list is serialized as the request body by the configured converter, and the reply
     * is parsed as a list of UserInfo.
     */
    @POST("user/getUserInfo")
    fun getUserInfo(@Body body: List<String>): Observable<InfoResult<List<UserInfo>>>

    /**
     * 编辑基础信息
     */
    @POST("user/editBaseInfo")
    fun editBaseInfo(@Body params: RequestBody): Observable<InfoResult<EditInfo>>

    @GET("user/labelInfo")
    fun labelInfo(): Observable<InfoResult<List<LabelInfos>>>

    /**
     * 编辑详细信息
     */
    @POST("user/editDetailInfo")
    fun editDetailInfo(@Body params: RequestBody): Observable<InfoResult<BaseRes>>

    /**
     * Like editBaseInfo and editDetailInfo, this takes a prebuilt RequestBody, which Retrofit
     * sends unchanged without the converter, so the caller sets both the content type and the
     * encoding.
     */
    @POST("user/spouseConditionEdit")
    fun spouseConditionEdit(@Body params: RequestBody): Observable<InfoResult<BaseRes>>

    @POST("user/labelEdit")
    fun labelEdit(@Body params: LabelEditRequest): Observable<InfoResult<BaseRes>>

    @POST("user/resetAccount")
    fun resetAccount(@Body params: ResetAccountRequest): Observable<InfoResult<BaseRes>>

    /**
     * emailEdit and mobilePhoneEdit share the ChangeAccountRes result type, so one handler can
     * serve either account change.
     */
    @POST("user/emailEdit")
    fun emailEdit(@Body params: EmailEditRequest): Observable<InfoResult<ChangeAccountRes>>

    @POST("user/mobilePhoneEdit")
    fun mobilePhoneEdit(@Body params: MobilePhoneEditRequest): Observable<InfoResult<ChangeAccountRes>>


    @GET("fans/statisticsInfo")
    fun statisticsInfo(): Observable<InfoResult<MineStatisticsInfo>>

    /**
     * toView, fromView, toAttention and fromAttention share one shape, a query map in and a
     * PageResponse of Member out, so only the path tells them apart.
     */
    @GET("fans/toView")
    fun toView(@QueryMap params: Map<String, String>): Observable<InfoResult<PageResponse<Member>>>

    @GET("fans/fromView")
    fun fromView(@QueryMap params: Map<String, String>): Observable<InfoResult<PageResponse<Member>>>

    @GET("fans/toAttention")
    fun toAttention(@QueryMap params: Map<String, String>): Observable<InfoResult<PageResponse<Member>>>

    @GET("fans/fromAttention")
    fun fromAttention(@QueryMap params: Map<String, String>): Observable<InfoResult<PageResponse<Member>>>

    /**
     * 查询黑名单
     */
    @GET("user/query/blacklist")
    fun blacklist(@QueryMap params: Map<String, String>): Observable<InfoResult<List<String>>>

    /**
     * 黑名单控制
     */
    @POST("user/blacklistControl")
    fun blacklistControl(@Body params: BlacklistControlRequest): Observable<InfoResult<Any>>

    @GET("fans/newest/notice")
    fun lastNotice(): Observable<InfoResult<NoticeInfo>>

    @GET("fans/new/notice")
    fun newNotice(@QueryMap params: Map<String, String>): Observable<InfoResult<NewNotice>>

    @GET("fans/noticeV2/list")
    fun noticeList(@QueryMap params: Map<String, String>): Observable<InfoResult<PageResponse<NoticeInfo>>>

    /**
     * The map entries go into the URL query string, and the payload is parsed as untyped Any.
     */
    @GET("fans/notice/read")
    fun readNotice(@QueryMap params: Map<String, String>): Observable<InfoResult<Any>>

    /**
     * Sits under the login path yet parses CompanyInfo, the same type that companyInfo below
     * returns.
     */
    @GET("login/companySendWord")
    fun companySendWord(): Observable<InfoResult<CompanyInfo>>

    @GET("user/companyInfo")
    fun companyInfo(): Observable<InfoResult<CompanyInfo>>

    /**
     * The edit replies with PositionNameRes, not with CompanyInfo.
     */
    @POST("user/companyInfoEdit")
    fun companyInfoEdit(@Body params: CompanyInfoEditRequest): Observable<InfoResult<PositionNameRes>>

    @GET("user/albumInfo")
    fun albumInfo(): Observable<InfoResult<AlbumInfo>>

    @POST("fans/attentionEdit")
    fun attentionEdit(@Body body: AttentionRequest): Observable<InfoResult<AttentionRes>>

    /**
     * batchAddAlbum parses a list of BaseRes, while batchDelAlbum parses a bare String.
     */
    @POST("user/batchAddAlbum")
    fun batchAddAlbum(@Body body: PhotosRequest): Observable<InfoResult<List<BaseRes>>>

    @POST("user/batchDelAlbum")
    fun batchDelAlbum(@Body body: DelPhotosRequest): Observable<InfoResult<String>>

    @GET("user/soulmateInfo")
    fun soulmateInfo(@QueryMap params: Map<String, String>): Observable<InfoResult<SoulmateInfoRes>>

    @POST("groups/joinGroup")
    fun joinGroup(@Body body: JoinGroupRequest): Observable<InfoResult<String>>

    /**
     * groupId fills the path segment and is URL-encoded, so a slash in it is sent as %2F rather
     * than splitting the path.
     */
    @GET("groups/getGroupInfo/{groupId}")
    fun getGroupInfo(@Path("groupId") groupId: String): Observable<InfoResult<GroupInfo>>

    /**
     * 完成认证信息提交
     */
    @POST("user/submitAuth")
    fun submitAuth(@Body params: AuthInfoRequest): Observable<InfoResult<IdentityRegisterResult>>


    /**
     * 人脸识别
     */
    @POST("user/authentication/identity")
    fun authIdentity(@Body params: authIdentityRequest): Observable<InfoResult<String>>

    /**
     * 获取id识别结果
     */
    @GET("user/authCheck")
    fun authCheck(@Header("Authorization") authorization: String): Observable<InfoResult<AuthCheckResult>>

    /**
     * 获取id识别sdk配置
     */
    @GET("sysConfig/certAuthConfig")
    fun certAuthConfig(@Header("Authorization") authorization: String): Observable<InfoResult<CertAuthResponse<CertAuthInfo>>>

    /**
     * 提交单条认证信息
     */
    @POST("user/authenticationEdit")
    fun authenticationEdit(@Body params: AuthInfo): Observable<InfoResult<String>>

    /**
     * 查询认证信息
     */
    @GET("user/authenticationView")
    fun authenticationView(): Observable<InfoResult<AuthInfo>>

    /**
     * 检查已提交的认证信息
     */
    @GET("user/checkSubmit")
    fun checkSubmit(): Observable<InfoResult<CheckInfo>>

    /**
     * The payload is parsed as a bare String; any structure inside it is for the caller to decode.
     */
    @GET("user/attendedActivity")
    fun attendedActivity(): Observable<InfoResult<String>>

    /**
     * Posts the same PayFeeRequest to the same path as payForCertAli; the two differ only in
     * parsing the reply as WxPayData here, so the caller picks the method whose result type
     * matches the reply expected for that request.
     */
    @POST("user/payForCert")
    fun payForCertWx(@Body body: PayFeeRequest): Observable<InfoResult<WxPayData>>

    /**
     * Counterpart of payForCertWx that parses the same endpoint's reply as AliPayData.
     */
    @POST("user/payForCert")
    fun payForCertAli(@Body body: PayFeeRequest): Observable<InfoResult<AliPayData>>

    /**
     * Same paging shape as ActivityApi.activityList: a query map in and a PageResponse of Activity
     * out.
     */
    @GET("user/joinList")
    fun joinList(@QueryMap params: Map<String, String>): Observable<InfoResult<PageResponse<Activity>>>

    @GET("user/tashuoView")
    fun tashuoView(): Observable<InfoResult<TashuoRes>>

    /**
     * tashuoEdit returns the same TashuoRes type that tashuoView reads, so callers can treat its
     * reply like a fresh view.
     */
    @POST("user/tashuoEdit")
    fun tashuoEdit(@Body params: TashuoRequest): Observable<InfoResult<TashuoRes>>

    @GET("customer/service/hxInfo")
    fun loadCustomerService(): Observable<InfoResult<CustomerServiceInfo>>

    /**
     * 查看成员
     */
    @GET("user/homepage/{uid}")
    fun memberDetail(@Path("uid") uid: String): Observable<InfoResult<MemberDetail>>

    /**
     * 提交举报
     */
    @POST("accusation/submit")
    fun accusationSubmit(@Body params: SubmitRequest): Observable<InfoResult<Boolean>>

    /**
     * switchList reads PrivacyInfo entries selected by query parameters, and switchControl posts a
     * SwitchRequest and parses BaseRes.
     */
    @GET("user/switchList")
    fun switchList(@QueryMap params: Map<String, String>): Observable<InfoResult<List<PrivacyInfo>>>

    @POST("user/switchControl")
    fun switchControl(@Body params: SwitchRequest): Observable<InfoResult<BaseRes>>

    /**
     * 举报类型
     */
    @GET("accusation/query/accusationType")
    fun accusationType(@QueryMap params: Map<String, String>): Observable<InfoResult<List<ReportInfo>>>

    /**
     * 	未婚未育好友
     */
    @GET("fans/goodFriendView")
    fun goodFriendView(@QueryMap params: Map<String, String>): Observable<InfoResult<PageResponse<Member>>>


    /**
     * 请求用户筛选条件
     */
    @GET("find/userFilterOptions")
    fun userFilterOptions(): Observable<InfoResult<FilterOptionsInfo>>

    /**
     * Same path as ActivityApi.getMyChats, but this variant sends a query map and parses a
     * PageResponse instead of a plain list, so the two need separate result handling.
     */
    @GET("groups/getMyChats")
    fun getMyChats(@QueryMap params: Map<String, String>): Observable<InfoResult<PageResponse<GroupsRes>>>

    /**
     * groupId and sex fill two path segments, with sex converted by toString; for example, groupId
     * g1 and sex 2 give groups/groupsMember/g1/2. keyword is non-null, so it is sent as a query
     * parameter on every call.
     */
    @GET("groups/groupsMember/{groupId}/{sex}")
    fun groupsMember(@Path("groupId") groupId: String, @Path("sex") sex: Int, @Query("keyword") keyword: String): Observable<InfoResult<List<GroupsMemberRes>>>

    @POST("user/faceCheck")
    fun faceCheck(@Body params: FaceCheckRequest): Observable<InfoResult<FaceCheckInfo>>//注销账号
    /**
     * userAccountCancel and userAccountThaw both post a PhoneCheckRequest; cancel parses an
     * AccountState, while the thaw call yields only a Boolean.
     */
    @POST("user/cancel/account")
    fun userAccountCancel(@Body params: PhoneCheckRequest): Observable<InfoResult<AccountState>>
    //解除冻结
    @POST("user/relieve/frozen/account")
    fun userAccountThaw(@Body params: PhoneCheckRequest): Observable<InfoResult<Boolean>>
}
