/*
 * Carries one activity's details, its host's profile and online state, and the men and women who
 * joined. It is Serializable so it can be passed as a whole. Nested Content holds typed content
 * pieces with a width and height.
 */
package com.evbevio.employeesdate.api.bean

import java.io.Serializable

class Activity : Serializable {

    /**
     * Int fields default to 0 and String and list fields default to null, so an absent value reads
     * as 0 or null.
     */
    var activityId: Int = 0
    var activityTitle: String? = null
    var activityStatus: Int = 0
    var openTime: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var activityLocation: String? = null
    var activityManUp: Int = 0
    var activityMan: Int = 0
    var activityWomanUp: Int = 0
    var activityWoman: Int = 0
    var activityPhone: String? = null
    var activityContent: String? = null
    var activityPicture: String? = null
    var activityHostId: Int = 0
    var activityType: Int = 0
    var activityThumbnail: String? = null
    var createAt: String? = null
    var updateAt: String? = null
    var uid: Int = 0
    var avatar: String? = null
    var nickname: String? = null
    var joinState: Int = 0
    var onlineState: Int = 0
    var onTime: String? = null
    var offTime: String? = null
    /**
     * Joined men and joined women are kept in two separate lists.
     */
    var joinManInfo: List<JoinUserInfo>? = null
    var joinWomanInfo: List<JoinUserInfo>? = null
    var contents: List<Content>? = null


    /**
     * Content is Serializable too, because Java serialization of the contents list needs every
     * element to be serializable.
     */
    class Content : Serializable {
        var type: String? = null
        var content: String? = null
        var width: Int = 0
        var height: Int = 0

    }

}
