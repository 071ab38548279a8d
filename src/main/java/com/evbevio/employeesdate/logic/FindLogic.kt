/*
 * Turns discovery actions into FindApi calls and passes them to the inherited sendRequest, each
 * tagged with its own R.id so callers can tell the results apart. findApi is created once per
 * instance.
 */
package com.evbevio.employeesdate.logic

import com.evbevio.employeesdate.R
import com.evbevio.employeesdate.api.FindApi
import com.evbevio.employeesdate.api.request.FindFilterRequest
import com.evbevio.employeesdate.base.EMBaseLogic

class FindLogic(subscriber: Any) : EMBaseLogic(subscriber) {
    private val findApi = create(FindApi::class.java)

    fun findFriendV2(filterRequest: FindFilterRequest) {
        sendRequest(
            findApi.findFriendV2(filterRequest),
            R.id.find_friendV2
        )
    }

    fun loadRecommend(current: Int) {
        // The Int is sent as a decimal string under the key current, so 3 becomes "3".
        val maps: MutableMap<String, String> = HashMap()
        maps["current"] = current.toString()
        sendRequest(
                findApi.loadRecommend(maps),
                R.id.recommend_list
        )
    }

    fun recommendDetail(recommendId: String) {
        sendRequest(
                findApi.recommendDetail(recommendId),
                R.id.recommend_detail
        )
    }

    // 获取打招呼文案
    fun getHiText(userId: String) {
        sendRequest(
            findApi.getHiText(userId),
            R.id.hi_text
        )
    }

}
