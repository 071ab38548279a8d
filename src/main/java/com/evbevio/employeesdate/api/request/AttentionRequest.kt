package com.evbevio.employeesdate.api.request

import com.evbevio.employeesdate.base.BaseRequest

/**
 * 关注接口
 */
class AttentionRequest(
    /**
     * 是否好友
     */
    var ifFriend: Int,
    /**
     * 是否关注用户
     */
    var toAttention: Int,
    /**
     * 关注用户id
     */
    var toAttentionId: String
) : BaseRequest()
