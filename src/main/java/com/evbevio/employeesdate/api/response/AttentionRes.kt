package com.evbevio.employeesdate.api.response

class AttentionRes {
    /**
     *     "currentUserId": 62,//关注别人的人的id
     *     "ifFriend": 0,//是否是好友
     *     "toAttentionId": 40635,//被关注的人的id
     *     "attentionState": 0//是否关注了
     */
    var currentUserId: Int = 0
    /**
     * Missing keys leave these at 0, which looks the same as an explicit 0.
     */
    var ifFriend:Int=0
    var toAttentionId:Int = 0
    var attentionState:Int = 0
}
