/*
 * Builds the group chat screen around a single EaseChatFragment inside a pager, with a title bar
 * whose right button opens the interaction wall for the group. GroupChatActivity drives it:
 * setName and setData build the title from the group name and member count, setGroupInfo shows the
 * host dialog, and refreshMsg redraws the messages. The fragment helper opens a member's profile
 * on an avatar tap only when that member's sex differs from the signed-in user's. A text watcher
 * starts the mention picker when '@' is typed. onShow enables or blocks the input menu depending
 * on the signed-in user's auth state.
 */
package com.evbevio.employeesdate.ui.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.EMUserInfo;
import com.evbevio.employeesdate.api.bean.GroupInfo;
import com.evbevio.employeesdate.api.bean.UserInfo;
import com.evbevio.employeesdate.api.response.GroupsMemberRes;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;
import com.evbevio.employeesdate.ui.member.MemberDetailActivity;
import com.evbevio.employeesdate.ui.widget.CustomViewPager;
import com.evbevio.employeesdate.util.WindowSoftModeAdjustResizeExecutor;

import java.util.ArrayList;
import java.util.List;

import library.common.framework.ui.adapter.viewpager.FragmentAdapter;

public class GroupChatDelegate extends CommonTitleBarDelegate {

    @BindView(R.id.view_pager)
    CustomViewPager viewPager;

    EaseChatFragment chatFragment;
    @Override
    public void initWidget(Intent intent) {
        super.initWidget(intent);
        Bundle extras = intent.getExtras();
        // Default title until setData replaces it with the group name and member count.
        setTitle("活动群");
        setBigRightDrawable(R.mipmap.icon_chat_group_title_right);
        // The lambda reads groupId at click time, so the id assigned just below is the one passed
        // to the wall.
        setRightListener(view -> InteractionWallActivity.start(getActivity(), groupId));
        groupId = extras.getString("userId");
        initKeyboard();
        initChatFragment(intent);
        List<Fragment> fragmentlist = new ArrayList<>();
        fragmentlist.add(chatFragment);
        // The pager holds only the chat fragment, and paging is turned off.
        FragmentAdapter adapter =
                new FragmentAdapter(((GroupChatActivity) getActivity()).getSupportFragmentManager(),
                        fragmentlist);
        viewPager.setAdapter(adapter);
        viewPager.setPagingEnabled(false);
        viewPager.setCurrentItem(0, false);
    }

    @BindView(R.id.ll_line)
    LinearLayout llLine;

    private void initChatFragment(Intent intent) {
        chatFragment = new EaseChatFragment();
        Bundle extras = intent.getExtras();
        // All activity extras, including userId and chatType, become the fragment's arguments.
        chatFragment.setArguments(extras);
        chatFragment.hideTitleBar();
        chatFragment.setChatFragmentHelper(new EaseChatFragment.EaseChatFragmentHelper() {
            @Override
            public void onSetMessageAttributes(EMMessage message) {

            }

            @Override
            public void onEnterToChatDetails() {

            }

            @Override
            public void onAvatarClick(String username) {
                // Chat usernames carry "yq" while the user map is keyed without it, e.g. "yq123"
                // becomes "123"; every occurrence of "yq" is removed.
                String userId = username.replace("yq", "");
                EMUserInfo userInfo = AppDroid.Companion.get().getUserMap().get(userId);
                UserInfo userInfoSelf = AppDroid.Companion.get().getUserInfo();
                // Nothing happens if the tapped user is missing from the cache or no user is
                // signed in.
                if (userInfo != null && userInfoSelf != null) {
                    // A profile opens only for a member whose sex differs from the signed-in
                    // user's; a tap on a same-sex member is ignored.
                    if (!userInfoSelf.getSex().equals(userInfo.getSex())) {
                        MemberDetailActivity.start(getActivity(), userId);
                    }
                }
            }

            @Override
            public void onAvatarLongClick(String username) {

            }

            @Override
            public boolean onMessageBubbleClick(EMMessage message) {
                //消息框点击事件
                return false;
            }

            @Override
            public void onMessageBubbleLongClick(EMMessage message) {
                //消息框长按

            }

            @Override
            public boolean onExtendMenuItemClick(int itemId, View view) {
                return false;
            }

            @Override
            public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
                //设置自定义chatrow
                return null;
            }
        });
    }


    @Override
    public void onShow() {
        super.onShow();
        UserInfo userInfo = AppDroid.Companion.get().getUserInfo();
        // Only an auth state of 2 enables the input menu; any other state, or no signed-in user,
        // shows the notice and disables it.
        if (chatFragment != null && userInfo != null && userInfo.getAuthState() == 2) {
            chatFragment.setInputMenuClickable(true);
        } else {
            showToast("提示：身份未认证，禁止发送消息！请到个人中心完成身份认证。");
            chatFragment.setInputMenuClickable(false);
            // After 200 ms, focus moves to llLine, away from the disabled input.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    llLine.requestFocus();
                }
            }, 200);
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_chat;
    }
    public void initKeyboard(){
        // The callbacks are empty, so keyboard changes trigger no action in this delegate.
        WindowSoftModeAdjustResizeExecutor.assistActivity(getActivity(), new WindowSoftModeAdjustResizeExecutor.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide() {
            }
        });
    }


    /**
     * Set by setName from the refreshed group info and read by setData.
     */
    String groupName;
    /**
     * Group id from the "userId" extra, passed to the interaction wall and to the mention picker.
     */
    String groupId;
    public void setName(String name){
        groupName=name;
    }

    public void setData(List<GroupsMemberRes> groupsMemberRes) {
        // The name falls back to the default; for example, a group named "Team" with 12 members
        // gets the title "Team(12)".
        if(TextUtils.isEmpty(groupName)){
            groupName="活动群";
        }
        setTitle(groupName+"("+groupsMemberRes.size()+")");
        // Skipped while the fragment's input menu does not exist yet; each call that passes this
        // check adds another watcher.
        if(chatFragment.inputMenu!=null){
            EditText editText = chatFragment.inputMenu.getPrimaryMenu().getEditText();
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // count of 1 means a single character was inserted at start, so typing a lone
                    // '@' opens the picker, while a longer paste that contains '@' does not.
                    if(count==1) {
                        String content = String.valueOf(s.charAt(start));
                        if("@".equals(content)){
                            // The picker's result comes back to GroupChatActivity.onActivityResult
                            // under the shared request code.
                            getActivity().startActivityForResult(new Intent(getActivity(), AtUserActivity.class).putExtra("userId",groupId), GroupChatActivity.REQUEST_CODE_SELECT_AT_USER);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * The dialog has only a cancel button, and a blank title or message is left out.
     */
    public void showDialog(Context context, String title, String msg) {
        AlertDialog.Builder customizeDialog = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            customizeDialog.setTitle(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            customizeDialog.setMessage(msg);
        }
        customizeDialog.setNegativeButton(context.getString(R.string.cancel),
                (dialog, which) -> dialog.dismiss());
        androidx.appcompat.app.AlertDialog alertDialog = customizeDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        Window window = alertDialog.getWindow();
        // The dialog's views exist only after show(), so the title and message are restyled
        // afterwards.
        TextView alertTitle = window.findViewById(R.id.alertTitle);
        alertTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        alertTitle.setTextColor(Color.BLACK);
        TextView alertMessage = window.findViewById(android.R.id.message);
        alertMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        alertMessage.setTextColor(Color.BLACK);
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        // The host info is shown as the message under a fixed title.
        showDialog(getActivity(),"主持人",groupInfo.getHostmanInfo());
    }
    public void refreshMsg() {
        // chatFragment is null until initWidget has run.
        if (chatFragment != null) {
            chatFragment.refresh();
        }
    }
}
