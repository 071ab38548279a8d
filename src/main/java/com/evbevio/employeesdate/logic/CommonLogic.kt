/*
 * Wraps each CommonApi endpoint in a method that builds the call and passes it, with an R.id
 * resource id, to the inherited sendRequest. Callers start a request and identify its result by
 * that id. The subscriber goes straight to EMBaseLogic, and commonApi is created once per instance
 * through the inherited create.
 */
package com.evbevio.employeesdate.logic

import com.evbevio.employeesdate.R
import com.evbevio.employeesdate.api.CommonApi
import com.evbevio.employeesdate.api.request.SmsRequest
import com.evbevio.employeesdate.base.EMBaseLogic
import okhttp3.MultipartBody

class CommonLogic(subscriber: Any) : EMBaseLogic(subscriber) {
    private val commonApi = create(CommonApi::class.java)

    /**
     * Sends the same request as the three-argument overload, with authCode set to null.
     */
    fun sms(account: String, type: String) {
        sendRequest(
                commonApi.sms(SmsRequest(account, type, null)),
                R.id.common_sms
        )
    }

    fun sms(account: String, type: String, authCode: String?) {
        sendRequest(
            commonApi.sms(SmsRequest(account, type, authCode)),
            R.id.common_sms
        )
    }

    /**
     * Calls commonApi.email but reuses SmsRequest and R.id.common_sms, so the id alone does not
     * tell an email result from an sms result.
     */
    fun email(account: String, type: String){
        sendRequest(
            commonApi.email(SmsRequest(account, type, null)),
            R.id.common_sms
        )
    }

    fun multipleUpload(partList: List<MultipartBody.Part>) {
        sendRequest(
                commonApi.multipleUpload(partList),
                R.id.common_multipleUpload
        )
    }

    fun upload(part: MultipartBody.Part) {
        // This extra form field goes only with the single upload. multipleUpload sends no such
        // map.
        val map: MutableMap<String,String> = HashMap()
        map["cut"] = "1"
        sendRequest(
            commonApi.upload(part,  map),
            R.id.common_upload
        )
    }

    fun config() {
        sendRequest(
                commonApi.config(),
                R.id.common_config
        )
    }

    fun infoRule() {
        sendRequest(
                commonApi.infoRule(),
                R.id.common_infoRule
        )
    }

    fun aboutTemplate() {
        sendRequest(
            commonApi.aboutTemplate(),
            R.id.common_template
        )
    }

    /**
     * Shares R.id.common_template with aboutTemplate, so the id alone does not tell which template
     * was requested.
     */
    fun loveTemplate() {
        sendRequest(
            commonApi.loveTemplate(),
            R.id.common_template
        )
    }

    fun launchPage() {
        sendRequest(
            commonApi.launchPage(),
            R.id.common_launchPage
        )
    }

    fun loadRegisterTip() {
        sendRequest(
                commonApi.loadRegisterTip(),
                R.id.common_register_tip
        )
    }

    fun loadSysTipText() {
        sendRequest(
                commonApi.loadSysTipText(),
                R.id.common_sys_tip
        )
    }

    fun authPopupConfig() {
        sendRequest(
            commonApi.authPopupConfig(),
            R.id.auth_popup_config
        )
    }

    fun getPopupInfo(popupScene: String) {
        sendRequest(
            commonApi.getPopupInfo(popupScene),
            R.id.notice_popup_info
        )
    }
}
