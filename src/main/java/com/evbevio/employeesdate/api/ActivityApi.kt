/*
 * Declares the activity endpoints as a Retrofit service. Each method maps one relative path to an
 * RxJava Observable of an InfoResult wrapper. Paged lists take their filter and paging values
 * through a query map and come back as a PageResponse.
 */
package com.evbevio.employeesdate.api

import com.evbevio.employeesdate.api.bean.Activity
import com.evbevio.employeesdate.api.bean.BannerInfo
import com.evbevio.employeesdate.api.bean.JoinUserInfo
import com.evbevio.employeesdate.api.request.JoinRequest
import com.evbevio.employeesdate.api.response.GroupsRes
import com.evbevio.employeesdate.api.response.JoinActivityRes
import com.evbevio.employeesdate.base.PageResponse
import com.evbevio.employeesdate.base.framework.InfoResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ActivityApi {
    @GET("activity/banner")
    fun activityBanner(): Observable<InfoResult<List<BannerInfo>>>

    @GET("activity/list")
    fun activityList(@QueryMap params: Map<String, String>): Observable<InfoResult<PageResponse<Activity>>>

    /**
     * The id fills the path segment and is URL-encoded, so an id such as a/b is sent as a%2Fb
     * rather than adding a segment.
     */
    @GET("activity/detail/{activityId}")
    fun activityDetail(@Path("activityId") id: String): Observable<InfoResult<Activity>>

    @GET("activity/userList")
    fun userList(@QueryMap params: Map<String, String>): Observable<InfoResult<PageResponse<JoinUserInfo>>>

    @POST("activity/joinActivityAuth")
    fun joinActivityAuth(@Body params: JoinRequest): Observable<InfoResult<JoinActivityRes>>

    /**
     * Same path as UserApi.getMyChats, but this variant sends no query parameters and parses a
     * plain list rather than a page.
     */
    @GET("groups/getMyChats")
    fun getMyChats(): Observable<InfoResult<List<GroupsRes>>>
}
