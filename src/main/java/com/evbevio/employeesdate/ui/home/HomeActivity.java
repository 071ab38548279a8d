/*
 * Runs the main screen after login and keeps the chat layer's view of users and groups in step
 * with the server. onCreate signs in to the chat client, installs a profile provider that resolves
 * chat usernames through a shared user map, restores that map from MMKV and registers a refresh
 * receiver. Request results come back in onSuccess and onFailure keyed by request id. They route
 * the user to profile, verification or registration pages, join scanned groups, apply
 * configuration and install downloaded updates. Entries fetched on demand are merged into the map,
 * persisted as JSON and announced with refresh_msg.
 */
package com.evbevio.employeesdate.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.AuthCheckResult;
import com.evbevio.employeesdate.api.bean.CompanyInfo;
import com.evbevio.employeesdate.api.bean.ConfigInfo;
import com.evbevio.employeesdate.api.bean.EMUserInfo;
import com.evbevio.employeesdate.api.bean.GroupInfo;
import com.evbevio.employeesdate.api.bean.UserInfo;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.base.util.EventUtils;
import com.evbevio.employeesdate.logic.AuthLogic;
import com.evbevio.employeesdate.logic.CommonLogic;
import com.evbevio.employeesdate.logic.DownloadTask;
import com.evbevio.employeesdate.logic.UserLogic;
import com.evbevio.employeesdate.ui.auth.LoginActivity;
import com.evbevio.employeesdate.ui.auth.RegisterCheckActivity;
import com.evbevio.employeesdate.ui.chat.GroupChatActivity;
import com.evbevio.employeesdate.ui.member.IdentityAuthActivity;
import com.evbevio.employeesdate.ui.member.MyInformationActivity;
import com.evbevio.employeesdate.ui.member.VerifyActivity;
import com.evbevio.employeesdate.ui.mine.ChangeAccountActivity;
import com.evbevio.employeesdate.ui.mine.ChangeAccountDelegate;
import com.evbevio.employeesdate.ui.widget.dialog.SendWordDialog;
import com.evbevio.employeesdate.util.AppUtils;
import com.evbevio.employeesdate.util.DigestUtils;
import com.evbevio.employeesdate.util.HMSPushHelper;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import library.common.framework.logic.net.IProgress;
import library.common.framework.task.TaskExecutor;
import library.common.util.APKUtils;
import library.common.util.LogUtils;

public class HomeActivity extends BaseActivity<HomeDelegate> {

  /**
   * Request code for the QR scan screen, matched in onActivityResult.
   */
  public static int REQUEST_SCAN_CODE = 1001;

  AuthLogic authLogic;
  UserLogic userLogic;
  CommonLogic commonLogic;

  /**
   * Group id from the last result_type 1 scan; it is read again when the join request succeeds, to
   * open that group's chat.
   */
  public String groupId;



  public static void start(Context context) {
    Intent intent = new Intent(context, HomeActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }

  /**
   * The isFromRegister extra is read in onCreate and forwarded to MyInformationActivity when the
   * profile is incomplete.
   */
  public static void start(Context context,boolean isFromRegister) {
    Intent intent = new Intent(context, HomeActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("isFromRegister",isFromRegister);
    context.startActivity(intent);
  }

  private boolean isFromRegister = false;

  @Override
  protected Class<HomeDelegate> getDelegateClass() {
    return HomeDelegate.class;
  }


  @Override
  protected void onCreate() {
    super.onCreate();

    isFromRegister = getIntent().getBooleanExtra("isFromRegister",false);

    authLogic = findLogic(new AuthLogic(this));
    userLogic = findLogic(new UserLogic(this));
    commonLogic = findLogic(new CommonLogic(this));

    setSwipeBackEnable(false);
    // The chat UI asks this provider for a name and avatar per username. Usernames starting with
    // "yq" are treated as user ids, and all others as group ids. When the map has no entry, a
    // placeholder EaseUser carrying the raw username is returned and a fetch starts. Its result
    // lands in setUsers or setGroupInfo, which fill the map and post refresh_msg so the views ask
    // again.
    EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
      @Override
      public EaseUser getUser(String username) {
        EaseUser easeUser = new EaseUser(username);
        if(username.startsWith("yq")){
          // String.replace strips every "yq" occurrence, not only the prefix, so "yq42" looks up
          // "42".
          String userId = username.replace("yq", "");
          EMUserInfo emUserInfo = AppDroid.Companion.get().getUserMap().get(userId);
          if (emUserInfo != null) {
            easeUser = new EaseUser(emUserInfo.getNickname());
            easeUser.setAvatar(emUserInfo.getAvatar());
            easeUser.setNickname(emUserInfo.getNickname());
          } else {
            // userIdsCache holds the prefixed username and only ever grows, so each missing user
            // is requested at most once per activity instance.
            if (!userIdsCache.contains(username)) {
              List<String> userIds = new ArrayList<>();
              userIds.add(userId);
              getUserInfo(userIds);
              userIdsCache.add(username);
            }
          }
        }else {
          EMUserInfo emUserInfo = AppDroid.Companion.get().getUserMap().get(username);
          if (emUserInfo != null) {
            easeUser = new EaseUser(emUserInfo.getNickname());
            easeUser.setAvatar(emUserInfo.getAvatar());
          }else {
            // Group ids have no cache, so a missing group is requested each time the provider is
            // asked for it.
            getGroupInfo(username);
          }
        }
        return easeUser;
      }
    });

    UserInfo userInfo = AppDroid.Companion.get().getUserInfo();
    if(userInfo!=null){
      // The chat account name is the app user id with a "yq" prefix, matching what the profile
      // provider strips.
      emSignin("yq"+userInfo.getUserId(),"888888");
      //用户手机号信息不完善时，跳转到账号变更页面设置手机号
      if(TextUtils.isEmpty(userInfo.getPhone())){
        ChangeAccountActivity.start(this, ChangeAccountDelegate.TYPE_MOBILE,ChangeAccountDelegate.STATE_SET,true);
        // finish() does not end onCreate, so the remaining setup below still runs for this
        // instance.
        finish();
      }
    }

    userLogic.companySendWord();

    EaseUI.getInstance().getNotifier().setNotificationInfoProvider(new EaseNotifier.EaseNotificationInfoProvider() {

      @Override
      public String getTitle(EMMessage message) {
        //You can change title here
        return null;
      }

      @Override
      public int getSmallIcon(EMMessage message) {
        //You can change small icon here
        return 0;
      }

      @Override
      public String getDisplayedText(EMMessage message) {
        // 设置状态栏的消息提示，可以根据message的类型做相应提示
        String ticker = EaseCommonUtils.getMessageDigest(message, getApplicationContext());
        // Bracketed tokens of two or three characters in text messages are replaced by a fixed
        // label: "[abc]" is replaced, while "[a]" stays.
        if (message.getType() == EMMessage.Type.TXT) {
          ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
        }
        // Messages that mention the current user use the at_your_in_group string with the sender
        // instead of the digest.
        if (EaseAtMessageHelper.get().isAtMeMsg(message)) {
          return String.format(getString(R.string.at_your_in_group), message.getFrom());
        }
        return message.getFrom() + ": " + ticker;
      }

      @Override
      public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
        //You can change the latest text from some extension message here
        return null;
      }

      @Override
      public Intent getLaunchIntent(EMMessage message) {
        //You can set content of intent here
        return new Intent(getApplicationContext(), HomeActivity.class);
      }
    });

    // Registered here and unregistered in onDestroy. The pairing must stay, because the inner
    // receiver class holds a reference to this activity.
    msgReceiver = new MsgReceiver();
    intentFilter = new IntentFilter("com.evbevio.employeesdate.MSG");
    registerReceiver(msgReceiver, intentFilter);

    // The user map is persisted as JSON under "userMap"; when nothing usable is stored,
    // gsonUserMap is null and the in-memory map is kept.
    String userMapJson = MMKV.defaultMMKV().getString("userMap","");
    try {
      Gson gson = new Gson();
      HashMap<String, EMUserInfo> gsonUserMap  = gson.fromJson(userMapJson, new TypeToken<HashMap<String, EMUserInfo>>() {
      }.getType());
      LogUtils.d("debug userMapJson = " + userMapJson);
      if(gsonUserMap!=null){
        AppDroid.Companion.get().setUserMap(gsonUserMap);
      }
      HashMap<String, EMUserInfo> userMap = AppDroid.Companion.get().getUserMap();
      UserInfo currentUser = AppDroid.Companion.get().getUserInfo();
      // The signed-in user is added, so the chat shows their own name and avatar without a fetch.
      if(currentUser!=null){
        EMUserInfo info = new EMUserInfo();
        info.setUserId(currentUser.getUserId());
        info.setNickname(currentUser.getNickname());
        info.setAvatar(currentUser.getAvatar());
        userMap.put(info.getUserId(),info);
      }
    }catch (Exception e){
      MMKV.defaultMMKV().putString("userMap","");
    }
  }

  /**
   * Merges fetched users into the shared map keyed by user id, persists the whole map and posts
   * refresh_msg so chat views redraw. The current user is appended to the passed list itself, and
   * null entries are skipped.
   */
  public void setUsers(List<UserInfo> users){
    LogUtils.d("debug ----->"+users.size());
    HashMap<String, EMUserInfo> userMap = AppDroid.Companion.get().getUserMap();

    UserInfo userInfo = AppDroid.Companion.get().getUserInfo();
    if(userInfo!=null){
      users.add(userInfo);
    }

    for (UserInfo user:users) {
      if(user!=null){
        EMUserInfo info = new EMUserInfo();
        info.setUserId(user.getUserId());
        info.setNickname(user.getNickname());
        info.setAvatar(user.getAvatar());
        userMap.put(info.getUserId(),info);
      }
    }
    Gson gson = new Gson();
    String userMapJson = gson.toJson(userMap);
    MMKV.defaultMMKV().putString("userMap",userMapJson);
    EventUtils.postMessage(R.id.refresh_msg);
  }

  /**
   * Groups share the map with users, keyed by group id with the title as nickname and the icon as
   * avatar, which is what the provider's non-prefixed branch reads.
   */
  public void setGroupInfo(GroupInfo groupInfo){
    if(groupInfo!=null){
      HashMap<String, EMUserInfo> userMap = AppDroid.Companion.get().getUserMap();

      EMUserInfo info = new EMUserInfo();
      info.setUserId(groupInfo.getGroupId());
      info.setNickname(groupInfo.getGroupTitle());
      info.setAvatar(groupInfo.getGroupIcon());
      userMap.put(info.getUserId(),info);

      Gson gson = new Gson();
      String userMapJson = gson.toJson(userMap);
      MMKV.defaultMMKV().putString("userMap",userMapJson);
      EventUtils.postMessage(R.id.refresh_msg);
    }
  }

  /**
   * Looks up a fresh UserLogic and resets isDestroyed before sending; the reply arrives in
   * onSuccess as user_getUserInfo and goes to setUsers.
   */
  public void getUserInfo(List<String> userIds){
    userLogic = findLogic(new UserLogic(this));
    isDestroyed = false;
    userLogic.getUserInfo(userIds);
  }

  /**
   * Same pattern as getUserInfo; the reply arrives as user_getGroupInfo and goes to setGroupInfo.
   */
  public void getGroupInfo(String groupId){
    userLogic = findLogic(new UserLogic(this));
    isDestroyed = false;
    userLogic.getGroupInfo(groupId);
  }

  public void baseInfoView() {
    userLogic.baseInfo();
  }

  public void checkRegister() {
    authLogic.checkRegister();
  }

  public void authCheck() {
    userLogic.authCheck();
  }

  public void clearUser(){

  }

  /**
   * Base info is re-fetched on every resume, so the routing in onSuccess for user_base_info runs
   * each time this screen returns to the foreground.
   */
  @Override
  public void onResume() {
    super.onResume();
    baseInfoView();

  }

  /**
   * onRestart does not run on first creation, so the registration check is skipped at first launch
   * and runs on each later return.
   */
  @Override
  protected void onRestart() {
    super.onRestart();
    authCheck();
  }

  /**
   * Any broadcast with the MSG action just refreshes the message display; the intent contents are
   * not read.
   */
  public class MsgReceiver extends BroadcastReceiver {
    public MsgReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      LogUtils.d("debug"," MsgReceiver");
      viewDelegate.refreshMsg();
    }
  }

  private MsgReceiver msgReceiver;
  private IntentFilter intentFilter;

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unregisterReceiver(msgReceiver);
  }

  /**
   * result_type 1 is taken as a decoded group id in result_string and joined, with progress shown
   * until the join result arrives; result_type 2 is handled as a decoding failure.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_SCAN_CODE && data != null) {
      Bundle extras = data.getExtras();
      if (extras == null) {
        return;
      }
      if (extras.getInt("result_type") == 1) {
        groupId = extras.getString("result_string");
        viewDelegate.showProgress();
        userLogic.joinGroup(groupId);
      } else if (extras.getInt("result_type") == 2) {
        viewDelegate.showToast("解析二维码失败");
      }
    }
  }

  private final Set<String> userIdsCache = new HashSet<>();

  /**
   * On success, all local groups and conversations are loaded and an HMS push token is requested;
   * failures are only logged.
   */
  public void emSignin(String userName,String pwd) {
    EMClient.getInstance().login(userName, pwd, new EMCallBack() {
      @Override
      public void onSuccess() {
        // ** 第一次登录或者之前logout后再登录，加载所有本地群和会话
        //不是必要步骤，如果不调用loadAllGroups和loadAllConversations,以下这两个方法会在运行中加载
        // 加载所有群会话
        EMClient.getInstance().groupManager().loadAllGroups();
        // 加载所有会话
        EMClient.getInstance().chatManager().loadAllConversations();
        LogUtils.d("EMClient  登录聊天服务器成功！userName = " + userName);

        HMSPushHelper.getInstance().getHMSToken(HomeActivity.this);
      }

      @Override
      public void onError(final int code, final String message) {
        LogUtils.d("EMClient  登录聊天服务器失败！ userName = " + userName + " message = " + message);
      }

      @Override
      public void onProgress(int progress, String status) {

      }
    });
  }

  @Override
  protected void onResponse(Message msg) {
    // refresh_login clears the stored token and sends the user to login; every other message falls
    // through to the base handling.
    if(msg.what == R.id.refresh_login){
      AppDroid.Companion.get().setToken(null);
      LoginActivity.start(this);
    }else {
      super.onResponse(msg);
    }
  }

  /**
   * Path of the APK being downloaded; downloadApp sets it, and the app_download success case reads
   * it to install.
   */
  String filePath;

  public void downloadApp(String apkUrl) {
    // Naming the file by the MD5 of the URL gives each URL a fixed path in the disk cache.
    String md5 = DigestUtils.md5(apkUrl);
    String fileName = md5 + ".apk";
    filePath = APKUtils.getDiskCacheDir(this, null) + File.separator + fileName;
    TaskExecutor.getInstance().execute(findTask(new DownloadTask(R.id.app_download, this, apkUrl, filePath, new IProgress() {

      @Override
      public void onProgress(long current, long total) {
        LogUtils.d("debug current = "+current+"total = "+total);
        // Example: 512 of 2048 bytes gives 512*100/2048 = 25. The delegate update is posted to the
        // UI thread and skipped if the delegate is gone.
        int progress = (int) (((float) current * 100) / total);
        runOnUiThread(() -> {
          if (viewDelegate != null) {
            viewDelegate.setProgress(progress);
          }
        });
      }
    })));
  }

  @Override
  protected void onSuccess(int requestId, Object dataSet, String responseCode) {
    super.onSuccess(requestId, dataSet, responseCode);

    switch (requestId) {
      case R.id.user_base_info:
        viewDelegate.hideProgress();
        UserInfo userInfo = (UserInfo) dataSet;
        AppDroid.Companion.get().setUserInfo(userInfo);

        // Order matters: an incomplete profile wins, then auth state -1 or 1, then profile state 1
        // or auth state 0; the config is loaded only when none of these apply. For example,
        // infoCompleteState 1 with authState 1 opens IdentityAuthActivity, not VerifyActivity.
        if(userInfo.getInfoCompleteState()==0) {
          MyInformationActivity.start(HomeActivity.this, isFromRegister);
        } else if (userInfo.getAuthState() == -1 || userInfo.getAuthState() == 1) {
          IdentityAuthActivity.start(HomeActivity.this);
        } else if (userInfo.getInfoCompleteState() == 1 || userInfo.getAuthState() == 0) {
          VerifyActivity.start(HomeActivity.this);
        }else {
          commonLogic.config();
        }
        break;
      case R.id.user_joinGroup:
        viewDelegate.hideProgress();
        // Success is signalled by a result equal to the string "true"; the chat opens only then,
        // and only if a group id was scanned.
        boolean ok = "true".equals(dataSet);
        if (ok && !TextUtils.isEmpty(groupId)) {
          GroupChatActivity.start(HomeActivity.this, groupId, EaseConstant.CHATTYPE_GROUP);
        }
        break;
      case R.id.auth_check:
        if (dataSet != null && dataSet instanceof AuthCheckResult) {
          AuthCheckResult authCheckResult = (AuthCheckResult) dataSet;
          // Any register state other than 2 sends the user to the check page, using the
          // server-provided title.
          if (authCheckResult.getRegisterState() != 2) {
            RegisterCheckActivity.start(HomeActivity.this, authCheckResult.getCheckPageTitle());
          }
        }
        break;
      case R.id.common_config:
        ConfigInfo configInfo = (ConfigInfo) dataSet;
        viewDelegate.setConfig(configInfo);
        break;
      case R.id.app_download:
        viewDelegate.dismissProgress();
        AppUtils.Companion.installApp(HomeActivity.this, filePath);
        break;
      case R.id.user_company_sendWord:
        CompanyInfo companyInfo = (CompanyInfo) dataSet;
        // The send-word dialog is shown only when the company info has non-empty send word text.
        if(companyInfo!=null&&!TextUtils.isEmpty(companyInfo.getCompanySendWord()))
        SendWordDialog.show(this,companyInfo);
        break;
      case R.id.user_getUserInfo:
        List<UserInfo> list = (List<UserInfo>) dataSet;
        setUsers(list);
        break;
      case R.id.user_getGroupInfo:
        GroupInfo groupInfo = (GroupInfo) dataSet;
        setGroupInfo(groupInfo);
        break;
    }
  }

  @Override
  protected void onFailure(int requestId, Object dataSet, String responseCode, String errmsg) {
    super.onFailure(requestId, dataSet, responseCode, errmsg);
    switch (requestId) {
      case R.id.app_download:
        viewDelegate.dismissProgress();
        break;
      case R.id.user_joinGroup:
        viewDelegate.hideProgress();
        viewDelegate.showToast(errmsg);
        break;
    }
  }

  /**
   * Time of the last back press that showed the exit hint; 0 means there has been none yet.
   */
  private long exitTime = 0;

  @Override
  public void onBackPressed() {
    // Two presses within 2000 ms exit. A press at 10000 sets exitTime, and a press at 11500 (gap
    // 1500) calls super; a press at 12500 instead (gap 2500) only shows the hint again.
    if (System.currentTimeMillis() - exitTime > 2000) {
      viewDelegate.showToast("再按一次退出");
      exitTime = System.currentTimeMillis();
    }else {
      super.onBackPressed();
    }
  }


}
