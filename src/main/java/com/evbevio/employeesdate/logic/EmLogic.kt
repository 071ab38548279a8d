/*
 * Registers an account with the EMClient SDK inside an Observable that sendRequest runs under
 * R.id.em_register.
 */
package com.evbevio.employeesdate.logic

import com.hyphenate.chat.EMClient
import com.hyphenate.exceptions.HyphenateException
import com.evbevio.employeesdate.R
import com.evbevio.employeesdate.base.EMBaseLogic
import io.reactivex.Observable
import library.common.util.LogUtils

class EmLogic(subscriber: Any) : EMBaseLogic(subscriber) {

    fun emSignup(username: String, pwd: String) {
        sendRequest(
            Observable.just("").doOnNext {
                // Both catch branches only log, so a failed createAccount never becomes an error
                // in the stream. The single empty item is emitted whether registration succeeds or
                // fails.
                try {
                    EMClient.getInstance().createAccount(username, pwd)
                    LogUtils.d("注册成功 $username")
                } catch (e: HyphenateException) {
                    LogUtils.d("注册失败 $username  ${e.errorCode} ${e.message}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            R.id.em_register
        )
    }
}
