/*
 * Declares the discovery endpoints as a Retrofit service: a filtered friend search posted as a
 * body, a paged recommendation list with its detail lookup, and a greeting-text fetch per user.
 * Each returns an RxJava Observable of InfoResult.
 */
package com.evbevio.employeesdate.api

import com.evbevio.employeesdate.api.bean.Recommend
import com.evbevio.employeesdate.api.bean.UserInfo
import com.evbevio.employeesdate.api.request.FindFilterRequest
import com.evbevio.employeesdate.base.PageResponse
import com.evbevio.employeesdate.base.framework.InfoResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface FindApi {
    @POST("find/findFriendV2")
    fun findFriendV2(@Body filterRequest: FindFilterRequest): Observable<InfoResult<List<UserInfo>>>

    /**
     * 查询推荐列表
     */
    @GET("commend/list")
    fun loadRecommend(@QueryMap params: Map<String, String>): Observable<InfoResult<PageResponse<Recommend>>>

    /**
     * commendId is sent as a single URL-encoded query parameter, for example ?commendId=12.
     */
    @GET("commend/detail")
    fun recommendDetail(@Query("commendId") commendId: String): Observable<InfoResult<Recommend>>

    /**
     * 请求打招呼内容
     */
    @GET("find/greetText")
    fun getHiText(@Query("userId") userId: String): Observable<InfoResult<String>>
}
