/*
 * Wraps UserApi endpoints for profile, fans, album, group, notice, report, authentication and
 * payment in small methods. Each method builds the request and hands the resulting Observable to
 * the inherited sendRequest together with an R.id tag. Some endpoints are sent under two different
 * tags, and some tags are shared by several endpoints, so the tag, not the endpoint, is what
 * separates results. Paged lists send the page number as a "current" map entry, edits wrap their
 * fields in request objects, and raw JSON edits become application/json bodies. Only resetAccount
 * chains a second call, which refreshes the user cached on AppDroid.
 */
package com.evbevio.employeesdate.logic

import com.evbevio.employeesdate.AppDroid
import com.evbevio.employeesdate.R
import com.evbevio.employeesdate.api.UserApi
import com.evbevio.employeesdate.api.bean.AuthInfo
import com.evbevio.employeesdate.api.request.AttentionRequest
import com.evbevio.employeesdate.api.request.AuthInfoRequest
import com.evbevio.employeesdate.api.request.BlacklistControlRequest
import com.evbevio.employeesdate.api.request.CompanyInfoEditRequest
import com.evbevio.employeesdate.api.request.DelPhotosRequest
import com.evbevio.employeesdate.api.request.EmailEditRequest
import com.evbevio.employeesdate.api.request.FaceCheckRequest
import com.evbevio.employeesdate.api.request.JoinGroupRequest
import com.evbevio.employeesdate.api.request.LabelEditRequest
import com.evbevio.employeesdate.api.request.MobilePhoneEditRequest
import com.evbevio.employeesdate.api.request.PayFeeRequest
import com.evbevio.employeesdate.api.request.PhoneCheckRequest
import com.evbevio.employeesdate.api.request.PhotosRequest
import com.evbevio.employeesdate.api.request.ResetAccountRequest
import com.evbevio.employeesdate.api.request.SubmitRequest
import com.evbevio.employeesdate.api.request.SwitchRequest
import com.evbevio.employeesdate.api.request.TashuoRequest
import com.evbevio.employeesdate.api.request.authIdentityRequest
import com.evbevio.employeesdate.base.EMBaseLogic
import com.evbevio.employeesdate.util.SPUtil

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * The subscriber goes unchanged to EMBaseLogic, and the class holds no state beyond the API proxy,
 * so the methods can be called in any order.
 */
class UserLogic(subscriber: Any) : EMBaseLogic(subscriber) {

    /**
     * Built once per instance through the inherited create and reused by every request method
     * below.
     */
    private val userApi = create(UserApi::class.java)

    fun attendedActivity() {
        sendRequest(userApi.attendedActivity(), R.id.user_attended_activity)
    }

    /**
     * 用户信息
     */
    fun baseInfo() {
        sendRequest(userApi.baseInfo(), R.id.user_base_info)

    }

    /**
     * Calls the same endpoint as showCheckSubmit. Only the tag differs, so the same response can
     * be handled two ways depending on which method started it.
     */
    fun checkSubmit(){
        sendRequest(userApi.checkSubmit(), R.id.user_checkSubmit)
    }

    fun showCheckSubmit(){
        sendRequest(userApi.checkSubmit(), R.id.user_show_checkSubmit)
    }

    fun companySendWord(){
        sendRequest(userApi.companySendWord(), R.id.user_company_sendWord)
    }

    fun albumInfo(){
        sendRequest(userApi.albumInfo(), R.id.user_albumInfo)
    }


    fun companyInfo(){
        sendRequest(userApi.companyInfo(), R.id.user_company_info)
    }


    fun statisticsInfo(){
        sendRequest(userApi.statisticsInfo(),R.id.fans_statisticsInfo)
    }
    fun attentionEdit(ifFriend:Int,toAttention:Int,toAttentionId:String){
        // The three arguments go into AttentionRequest positionally and unchanged, so their order
        // here must match its constructor.
        sendRequest(userApi.attentionEdit(AttentionRequest(ifFriend,toAttention,toAttentionId)),R.id.fans_attentionEdit)
    }
    //谁关注我
    fun fromAttention(current:Int) {
        // The page number is stored as a string; for example, current 2 becomes the map entry
        // "current" to "2".
        val map = HashMap<String, String>()
        map["current"] = (current.toString())
        sendRequest(userApi.fromAttention(map), R.id.fans_fromAttention)
    }
    //谁看过我
    fun fromView(current:Int) {
        val map = HashMap<String, String>()
        map["current"] = (current.toString())
        // Uses the fans_fromAttention tag, as do fromAttention, goodFriendView, toAttention and
        // toView, so all five lists arrive under one tag.
        sendRequest(userApi.fromView(map), R.id.fans_fromAttention)
    }
    //谁加入过
    fun joinList(current:Int) {
        val map = HashMap<String, String>()
        map["current"] = (current.toString())
        sendRequest(userApi.joinList(map), R.id.user_joinList)
    }

    //知己朋友
    fun goodFriendView(current:Int){
        val map = HashMap<String, String>()
        map["current"] = (current.toString())
        sendRequest(userApi.goodFriendView(map), R.id.fans_fromAttention)
    }
    //我关注的
    fun toAttention(current:Int) {
        val map = HashMap<String, String>()
        map["current"] = (current.toString())
        sendRequest(userApi.toAttention(map), R.id.fans_fromAttention)
    }
    //我看过的
    fun toView(current:Int) {
        val map = HashMap<String, String>()
        map["current"] = (current.toString())
        sendRequest(userApi.toView(map), R.id.fans_fromAttention)
    }


    fun properityListNoAuth(useType:Int) {
        val map = HashMap<String, String>()
        // useType is converted to a string the same way the paged methods convert current.
        map["useType"] = (useType.toString())
        sendRequest(userApi.properityListNoAuth(map), R.id.user_properityListNoAuth)
    }



     fun soulmateInfo() {
        // The map stays empty, so this endpoint receives no parameters; switchList,
        // accusationType, blacklist, newNotice and readNotice do the same.
        val map = HashMap<String, String>()
        sendRequest(userApi.soulmateInfo(map), R.id.user_soulmateInfo)
    }

    fun labelInfo() {
        sendRequest(userApi.labelInfo(), R.id.user_labelInfo)
    }

    fun tashuoView() {
        sendRequest(userApi.tashuoView(), R.id.user_tashuoView)
    }

    fun  tashuoEdit(tashuo:String) {
        sendRequest(userApi.tashuoEdit(TashuoRequest(tashuo)), R.id.user_tashuoEdit)
    }


    fun  companyInfoEdit(positionName:String) {
        sendRequest(userApi.companyInfoEdit(CompanyInfoEditRequest(positionName)), R.id.user_companyInfoEdit)
    }

    fun  mobilePhoneEdit(newNumber:String,oldNumber:String,verifiedCode:String) {
        sendRequest(userApi.mobilePhoneEdit(MobilePhoneEditRequest(newNumber,oldNumber,verifiedCode)), R.id.user_mobilePhoneEdit)
    }
    fun resetAccount(foreAccount:String?,account:String,code:String,type:String){
        // On a successful reset, the stream is replaced by a fresh baseInfo call, so
        // user_resetAccount then carries the baseInfo response rather than the reset response. On
        // failure, the reset response passes through unchanged via Observable.just.
        sendRequest(userApi.resetAccount(ResetAccountRequest(foreAccount,account,code,type)).flatMap { it ->
            if(it.isSuccess){
                // 重置成功后刷新本地用户信息
                userApi.baseInfo().doOnNext{
                    // Runs for each baseInfo item before it moves downstream, so the application
                    // object already holds the new data when the tagged result is handled.
                    AppDroid.get().setUserInfo(it.data)
                }
            }  else{
                Observable.just(it)
            }
        }, R.id.user_resetAccount)
    }
    fun  emailEdit(newNumber:String,oldNumber:String,verifiedCode:String) {
        // Uses the user_mobilePhoneEdit tag, the same as mobilePhoneEdit, so the two edits cannot
        // be told apart by tag.
        sendRequest(userApi.emailEdit(EmailEditRequest(newNumber,oldNumber,verifiedCode)), R.id.user_mobilePhoneEdit)
    }

    /*
    userInfo
     */
    fun editDetailInfo(json: String) {
        // The JSON string is sent exactly as given; it is not parsed or checked here.
        val body = RequestBody.create(MediaType.parse("application/json"), json)
        sendRequest(userApi.editDetailInfo(body), R.id.user_editDetailInfo)
    }
    /*
       userInfo
        */
    fun spouseConditionEdit(json: String) {
        val body = RequestBody.create(MediaType.parse("application/json"), json)
        // Uses the user_editDetailInfo tag, the same as editDetailInfo.
        sendRequest(userApi.spouseConditionEdit(body), R.id.user_editDetailInfo)
    }
    /*
    userInfo
     */
    fun editBaseInfo(json: String) {
        val body = RequestBody.create(MediaType.parse("application/json"), json)
        sendRequest(userApi.editBaseInfo(body), R.id.user_editBaseInfo)
    }

    fun authentication() {
        sendRequest(userApi.authenticationView(), R.id.user_authentication)
    }

    fun authenticationEdit(request: AuthInfo) {
        sendRequest(userApi.authenticationEdit(request), R.id.user_authenticationEdit)
    }


    fun batchAddAlbum(photos:List<String>){
        sendRequest(userApi.batchAddAlbum(PhotosRequest(photos)), R.id.user_batchAddAlbum)
    }
    //批量删除相册
    fun  batchDelAlbum(keys:List<Int>){
        sendRequest(userApi.batchDelAlbum(DelPhotosRequest(keys)), R.id.user_batchDelAlbum)
    }
    //修改标签
    fun  labelEdit(labelContents:List<String>){
        sendRequest(userApi.labelEdit(LabelEditRequest(labelContents)), R.id.user_labelEdit)
    }
    //获取用户信息
    fun  getUserInfo(userIds:List<String>){
        // The list of ids is passed straight to UserApi, which decides how it is encoded.
        sendRequest(userApi.getUserInfo(userIds), R.id.user_getUserInfo)
    }
    //成员详情
    fun memberDetail(uid:String){
        sendRequest(userApi.memberDetail(uid), R.id.user_memberDetail)
    }
    //群聊详情
    fun getGroupInfo(groupId:String){
        sendRequest(userApi.getGroupInfo(groupId), R.id.user_getGroupInfo)
    }
    //群聊详情
    fun refreshGroupInfo(groupId:String){
        // Calls the same endpoint as getGroupInfo under refresh_getGroupInfo, so a refresh can be
        // handled separately from a first load.
        sendRequest(userApi.getGroupInfo(groupId), R.id.refresh_getGroupInfo)
    }
    //我的群聊记录
    fun getMyChats(current:Int){
        val map = HashMap<String, String>()
        map["current"] = (current.toString())
        sendRequest(userApi.getMyChats(map), R.id.user_getMyChats)
    }
    //筛选群聊成员
    fun groupsMember(groupId:String,sex:Int){
        sendRequest(userApi.groupsMember(groupId,sex,""), R.id.user_groupsMember)
    }
    //加入群聊
    fun joinGroup(groupId:String){
        sendRequest(userApi.joinGroup(JoinGroupRequest(groupId)), R.id.user_joinGroup)
    }

    /**
     * 获取开关列表
     */
    fun switchList(){
        val map = HashMap<String, String>()
        sendRequest(userApi.switchList(map), R.id.user_switchList)
    }

    /**
     * 举报类型
     */
    fun accusationType(){
        val map = HashMap<String, String>()
        sendRequest(userApi.accusationType(map), R.id.user_accusationType)
    }

    /**
     * 我的黑名单
     */
    fun blacklist(){
        val map = HashMap<String, String>()
        sendRequest(userApi.blacklist(map), R.id.user_blacklist)
    }

    /**
     * 我的通知列表
     */
    fun noticeList(current:Int){
        val map = HashMap<String, String>()
        map["current"] = (current.toString())
        sendRequest(userApi.noticeList(map), R.id.user_noticeList)
    }

    /**
     * 新通知提醒
     */
    fun newNotice(){
        val map = HashMap<String, String>()
        sendRequest(userApi.newNotice(map), R.id.user_newNotice)
    }

    /**
     * 拉取最后一条通知
     */
    fun lastNotice(){
        sendRequest(userApi.lastNotice(), R.id.user_lastNotice)
    }

    /**
     * 所有消息已读
     */
    fun readNotice(){
        val map = HashMap<String, String>()
        sendRequest(userApi.readNotice(map), R.id.user_readNotice)
    }

    /**
     * 功能开关
     */
    fun switchControl(switchId:String){
        sendRequest(userApi.switchControl(SwitchRequest(switchId)), R.id.user_switchControl)
    }

    /**
     * 用户拉黑 解除拉黑
     */
    fun blacklistControl(isPull:String,toUserId:String){
        sendRequest(userApi.blacklistControl(BlacklistControlRequest(isPull,toUserId)), R.id.user_blacklistControl)
    }

    /**
     * 提交举报
     */
    fun accusationSubmit(accusationContent:String,accusationId:String,accusationImage:String,fromUserId:String,toUserId:String){
        // All five strings go into SubmitRequest positionally, so the parameter order here must
        // match its constructor.
        sendRequest(userApi.accusationSubmit(SubmitRequest(accusationContent,accusationId,accusationImage,fromUserId,toUserId)), R.id.user_accusationSubmit)
    }

    /**
     * 向服务器发送活体检测核验的结果
     */
    fun faceCheck(name:String,idNo:String,userId:String){
        sendRequest(userApi.faceCheck(FaceCheckRequest(name,idNo,userId)), R.id.faceCheck)
    }

    /**
     * 身份认证
     */
    fun authIdentity(name: String, idNo: String) {
        sendRequest(userApi.authIdentity(authIdentityRequest(name,idNo)), R.id.authIdentity)
    }

    /**
     *
     * 加载客服
     */
    fun loadCustomerService(){
        sendRequest(userApi.loadCustomerService(), R.id.customer_service)
    }

    /**
     *
     * 注销账号
     */
    fun accountCancel(mobile:String,code:String){
        // accountThaw builds the same PhoneCheckRequest from mobile and code; only the endpoint
        // and tag differ.
        sendRequest(userApi.userAccountCancel(PhoneCheckRequest(mobile,code)), R.id.user_account_cancel)
    }

    /**
     *
     * 解冻账号
     */
    fun accountThaw(mobile:String,code:String){
        sendRequest(userApi.userAccountThaw(PhoneCheckRequest(mobile,code)), R.id.user_account_thaw)
    }

    /**
     *
     * 认证提交
     */
    fun submitAuth(authType:String, backUpImgs: List<String>, providentFundImgs: List<String>, educationImgs: List<String>){
        // The three image lists and authType are passed positionally into AuthInfoRequest in this
        // order.
        sendRequest(userApi.submitAuth(AuthInfoRequest(authType,backUpImgs,providentFundImgs,educationImgs)), R.id.submit_auth)
    }
    /*
     * 个人认证显示
     */
    fun authCheck(){
        // The token is read from SPUtil under the key "token" on every call and sent with a "user
        // " prefix as the endpoint's argument; certAuthConfig builds the same string.
        sendRequest(userApi.authCheck("user ${SPUtil.getInstance().getString("token")}"), R.id.auth_check)
    }
    /*
     * 认证配置
     */
    fun certAuthConfig(){
        sendRequest(userApi.certAuthConfig("user ${SPUtil.getInstance().getString("token")}"), R.id.auth_config)
    }

    /*
     * 微信支付
     */
    fun payForCertWx(payWay:String){
        // payForCertAli sends the same PayFeeRequest; only the endpoint and tag differ.
        sendRequest(userApi.payForCertWx(PayFeeRequest(payWay)), R.id.pay_for_cert_wx)
    }
    /*
     * 支付宝支付
     */
    fun payForCertAli(payWay:String){
        sendRequest(userApi.payForCertAli(PayFeeRequest(payWay)), R.id.pay_for_cert_ali)
    }

    /**
     * Unlike the other methods, this one returns the Disposable from sendRequest, so the caller
     * can dispose this request.
     */
    fun userFilterOptions(): Disposable = sendRequest(userApi.userFilterOptions(), R.id.filter_options_value)

}
