/*
 * Builds activity requests and hands each one to sendRequest with its own R.id tag, which is how
 * results are told apart. activityList and userList put their parameters into a String map,
 * converting each Int with toString, while joinActivityAuth wraps its two Ints in a JoinRequest
 * body instead.
 */
package com.evbevio.employeesdate.logic

import com.evbevio.employeesdate.R
import com.evbevio.employeesdate.api.ActivityApi
import com.evbevio.employeesdate.api.request.JoinRequest
import com.evbevio.employeesdate.base.EMBaseLogic

class ActivityLogic(subscriber: Any): EMBaseLogic(subscriber) {

    /**
     * Built once per instance through create and shared by every method below.
     */
    private val activityApi = create(ActivityApi::class.java)

    fun activityList(current: Int){
        val map = HashMap<String,String>()
        map["current"] = current.toString()
        sendRequest(activityApi.activityList(map), R.id.activity_list)
    }

    /**
     * Each Int goes in as a decimal string, so activityId 7, sex 1 and current 2 give
     * {"activityId":"7","sex":"1","current":"2"}.
     */
    fun userList(activityId:Int,sex:Int,current: Int){
        val map = HashMap<String,String>()
        map["activityId"] = activityId.toString()
        map["sex"] = sex.toString()
        map["current"] = current.toString()
        sendRequest(activityApi.userList(map), R.id.activity_user_list)
    }

    fun activityDetail(activityId: String){
        sendRequest(activityApi.activityDetail(activityId), R.id.activity_detail)
    }

    fun activityBanner(){
        sendRequest(activityApi.activityBanner(), R.id.activity_banner)
    }

    fun joinActivityAuth(activityId:Int,state:Int){
        sendRequest(activityApi.joinActivityAuth(JoinRequest(activityId,state)), R.id.activity_joinActivityAuth)
    }
}
