/*
 * Requests a face ID from a fixed external host, adding fixed platform and version values to the
 * caller's fields, and moves the success payload into data before sendRequest.
 */
package com.evbevio.employeesdate.logic

import com.evbevio.employeesdate.R
import com.evbevio.employeesdate.api.AuthApi
import com.evbevio.employeesdate.api.request.GetFaceIdRequest
import com.evbevio.employeesdate.base.EMBaseLogic

class WeBankLogic(subscriber: Any):EMBaseLogic(subscriber) {

    private val authApi = create(AuthApi::class.java)

    override fun getBaseUrl(): String {
        return "https://idasc.webank.com/api/"
    }

    fun  getFaceId(app_id:String,name:String,idNo:String,userId:String,sign:String){
        val faceid = authApi.getFaceid(GetFaceIdRequest(app_id,"Android",name,idNo,userId,"1.0.0",sign))
        // 成功时把 result 移到 data 中
        sendRequest(faceid.doOnNext {    if (it.isSuccess) {
            // Copies result into data, so handlers that read data find the payload.
            it.data = it.result
        } }, R.id.getFaceId)
    }
}
