/*
 * Shared base for the app's logic classes: it fixes every request's base URL and inspects each
 * result before handing it to BaseLogic.
 */
package com.evbevio.employeesdate.base

import com.evbevio.employeesdate.R
import com.evbevio.employeesdate.base.framework.InfoResult
import com.evbevio.employeesdate.base.util.EventUtils
import library.common.framework.logic.BaseLogic

open  class EMBaseLogic(subscriber: Any):BaseLogic(subscriber){
    override fun getBaseUrl(): String = "https://api.service.example/v2/pro/"

    override fun onResult(what: Int, obj: Any?) {
        // A string code of "400" posts refresh_login first, and the result is still delivered
        // afterwards.
        if(obj is InfoResult<*> && obj.code == "400"){
            EventUtils.postMessage(R.id.refresh_login)
        }
        super.onResult(what, obj)
    }
}
