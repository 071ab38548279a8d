/*
 * Hosts a group chat screen whose views live in GroupChatDelegate, and on creation asks UserLogic
 * for the group's member list and its refreshed group details. Replies come back through onSuccess
 * and onFailure, keyed by action id. Member replies and refreshed group details are both merged
 * into the application-wide user map, which is then serialized with Gson and stored in MMKV under
 * "userMap". A refresh_msg event then makes the delegate redraw the chat. The delegate's '@'
 * handling starts a picker with REQUEST_CODE_SELECT_AT_USER, and onActivityResult passes the
 * chosen username back into the chat input.
 */
package com.evbevio.employeesdate.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.hyphenate.easeui.EaseUI;
import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.EMUserInfo;
import com.evbevio.employeesdate.api.bean.GroupInfo;
import com.evbevio.employeesdate.api.bean.Member;
import com.evbevio.employeesdate.api.response.GroupsMemberRes;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.base.util.EventUtils;
import com.evbevio.employeesdate.logic.UserLogic;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;

public class GroupChatActivity extends BaseActivity<GroupChatDelegate> {
    /**
     * Shared with GroupChatDelegate, which starts the mention picker with this code;
     * onActivityResult acts only on results that carry it.
     */
    public static final int REQUEST_CODE_SELECT_AT_USER=15;
    /**
     * Starts the screen with no extras, so onCreate reads a null group id from the "userId" extra.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, GroupChatActivity.class);
        context.startActivity(intent);
    }

    /**
     * The "userId" extra holds the group id, and both onCreate and the delegate read it under that
     * key; every extra here, chatType included, also becomes the chat fragment's arguments.
     */
    public static void start(Context context, String userId, int chatType) {
        Intent intent=new Intent(context,GroupChatActivity.class);
        intent.putExtra("userId",userId);
        intent.putExtra("chatType",chatType);
        context.startActivity(intent);
    }

    @Override
    protected Class<GroupChatDelegate> getDelegateClass() {
        return GroupChatDelegate.class;
    }

    /**
     * Assigned in onCreate; the request methods below use it, so they must not run before
     * onCreate.
     */
    UserLogic userLogic;
    @Override
    protected void onCreate() {
        super.onCreate();
        String groupId=getIntent().getStringExtra("userId");
        userLogic=findLogic(new UserLogic(this));
        // Both requests are issued here and answered separately in onSuccess; the title built by
        // setData uses the group name only if the refreshed group reply has already been handled.
        userLogic.groupsMember(groupId,0);
        refreshGroupInfo(groupId);
    }


    /**
     * The progress shown here is hidden by the user_getGroupInfo branch of either onSuccess or
     * onFailure.
     */
    public void getGroupInfo(String groupId){
        viewDelegate.showProgress();
        userLogic.getGroupInfo(groupId);
    }

    public void refreshGroupInfo(String groupId){
        userLogic.refreshGroupInfo(groupId);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        EaseUI.getInstance().getNotifier().reset();
    }


    @Override
    protected void onResponse(Message msg) {
        // refresh_msg is posted from onSuccess through EventUtils and is turned into a chat redraw
        // here; every other message goes to the base class.
        if (msg.what == R.id.refresh_msg) {
            if (viewDelegate != null) {
                viewDelegate.refreshMsg();
            }
        } else {
            super.onResponse(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, for example when the picker closes without a result, is ignored.
        if(requestCode == REQUEST_CODE_SELECT_AT_USER && data!=null){
            String username=data.getStringExtra("username");
            viewDelegate.chatFragment.inputAtUsername(username,false);
        }
    }

    @Override
    protected void onSuccess(int action, Object result, String code) {
        super.onSuccess(action, result, code);
        switch (action){
            case R.id.user_groupsMember:
                List<GroupsMemberRes> groupsMemberRes= (List<GroupsMemberRes>) result;
                // An empty member list does nothing: the title, the cache and the chat are all
                // left unchanged.
                if(groupsMemberRes.size()>0){
                    viewDelegate.setData(groupsMemberRes);
                    HashMap<String, EMUserInfo> userMap= AppDroid.Companion.get().getUserMap();
                    // Null items and items without a user entity are skipped; any other member
                    // adds or overwrites the entry for its user id, with sex taken from the
                    // response item.
                    for (GroupsMemberRes item:groupsMemberRes) {
                        if(item!=null){
                            Member member=item.getUserEntity();
                            if(member!=null){
                                EMUserInfo userInfo=new EMUserInfo();
                                userInfo.setUserId(member.getUserId());
                                userInfo.setAvatar(member.getAvatar());
                                userInfo.setNickname(member.getNickname());
                                userInfo.setSex(item.getSex());
                                userMap.put(member.getUserId(),userInfo);
                            }
                        }
                    }
                    // The whole map is written back, including entries from earlier screens, so
                    // the stored copy matches the in-memory map.
                    Gson gson=new Gson();
                    String userMapStr=gson.toJson(userMap);
                    MMKV.defaultMMKV().putString("userMap",userMapStr);
                    EventUtils.postMessage(R.id.refresh_msg);
                }
                break;
            case R.id.user_getGroupInfo:
                viewDelegate.hideProgress();
                // The group details are shown as the host dialog.
                GroupInfo groupInfo= (GroupInfo) result;
                viewDelegate.setGroupInfo(groupInfo);
                break;
            // The group itself is stored in the user map under its group id, with its title and
            // icon as nickname and avatar, so lookups by that id resolve like a user's; the
            // refresh is posted even when the result is null.
            case R.id.refresh_getGroupInfo:
                viewDelegate.hideProgress();
                GroupInfo refreshedGroupInfo = (GroupInfo) result;
                if (refreshedGroupInfo != null) {
                    viewDelegate.setName(refreshedGroupInfo.getGroupTitle());
                    HashMap<String, EMUserInfo> userMap =
                            AppDroid.Companion.get().getUserMap();
                    EMUserInfo userInfo = new EMUserInfo();
                    userInfo.setUserId(refreshedGroupInfo.getGroupId());
                    userInfo.setNickname(refreshedGroupInfo.getGroupTitle());
                    userInfo.setAvatar(refreshedGroupInfo.getGroupIcon());
                    userMap.put(userInfo.getUserId(), userInfo);
                    Gson gson = new Gson();
                    String userMapStr = gson.toJson(userMap);
                    MMKV.defaultMMKV().putString("userMap", userMapStr);
                }
                EventUtils.postMessage(R.id.refresh_msg);
                break;
        }
    }

    @Override
    protected void onFailure(int action, Object result, String code, String message) {
        super.onFailure(action, result, code, message);
        // Only the group-info request reports failures here, which also clears the progress it
        // showed; other failures are left to the base class.
        if(action==R.id.user_getGroupInfo){
            viewDelegate.hideProgress();
            viewDelegate.showToast(message);
        }
    }
}
