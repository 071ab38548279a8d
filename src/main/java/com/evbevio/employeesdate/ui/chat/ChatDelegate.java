/*
 * Builds the chat screen around an EaseChatFragment. It sets the title and peer username from the
 * intent extras, shows a dismissible safety tip, links title, menu and avatar taps to the member
 * detail page, and places the fragment in R.id.container. The fragment receives the same extras
 * bundle as its arguments. onShow enables the input menu only for users whose auth state is 2, and
 * sendHiText lets ChatActivity send a greeting through the fragment.
 */
package com.evbevio.employeesdate.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.DialogUtil;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.UserInfo;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;
import com.evbevio.employeesdate.ui.member.MemberDetailActivity;
import com.evbevio.employeesdate.util.WindowSoftModeAdjustResizeExecutor;

public class ChatDelegate extends CommonTitleBarDelegate {

    @BindView(R.id.rl_chat_tip)
    RelativeLayout mChatTipLayout;
    @BindView(R.id.tv_chat_tip_content)
    TextView mChatTipText;
    @BindView(R.id.iv_chat_tip_close)
    ImageView mChatTipClose;
    
    EaseChatFragment chatFragment;//当前聊天的fragment
    /**
     * Peer id from the "userId" extra; it carries a "yq" prefix that is stripped to get the member
     * id.
     */
    String username;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initWidget(Intent intent) {
        super.initWidget(intent);
        setRightDrawable(R.mipmap.icon_title_more);
        // Both the title and the right icon open the peer's member page; taps do nothing while
        // username is empty, for example when the extra was missing.
        setOnClickListener((view) -> {
            if (!TextUtils.isEmpty(username)) {
                String userId = username.replace("yq", "");
                MemberDetailActivity.start(getActivity(), userId);
            }
        }, R.id.tv_title);
        setRightListener((view) -> {
            if (!TextUtils.isEmpty(username)) {
                String userId = username.replace("yq", "");
                MemberDetailActivity.start(getActivity(), userId);
            }
        });
        initKeyboard();
        chatFragment = new EaseChatFragment();
        //获取当前聊天的参数信息
        Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        setTitle(bundle.getString("nickname", getString(R.string.chat_chat)));
        username = bundle.getString("userId");
        // The tip text comes from the app's token object; the built-in warning below is used when
        // that text is null or empty.
        String safetyTips = AppDroid.Companion.get().getToken().getSafetyTips();
        if (TextUtils.isEmpty(safetyTips)){
            safetyTips = "安全交友提示：请勿和网友发生任何金钱往来，任何鼓励充值、赌博、竞猜、投资、理财等行为均存在诈骗可能，请勿轻信！";
        }
        mChatTipLayout.setVisibility(View.VISIBLE);
        mChatTipText.setText(safetyTips);
        // Closing only hides the tip on this screen instance; it shows again the next time
        // initWidget runs.
        mChatTipClose.setOnClickListener((v -> mChatTipLayout.setVisibility(View.GONE)));
        
        chatFragment.setArguments(bundle);
        chatFragment.setChatFragmentHelper(new EaseChatFragment.EaseChatFragmentHelper() {
            @Override
            public void onSetMessageAttributes(com.hyphenate.chat.EMMessage message) {
            }

            @Override
            public void onEnterToChatDetails() {
            }

            @Override
            public void onAvatarClick(String username) {//点击头像监听
                // The parameter shadows the field: the id comes from the tapped avatar, which can
                // belong to either side of the chat.
                String userId = username.replace("yq", "");
                MemberDetailActivity.start(getActivity(), userId);
            }

            @Override
            public void onAvatarLongClick(String username) {
                //头像长按事件
            }

            @Override
            public boolean onMessageBubbleClick(com.hyphenate.chat.EMMessage message) {
                //消息框点击事件
                return false;
            }

            @Override
            public void onMessageBubbleLongClick(com.hyphenate.chat.EMMessage message) {//长按监听
                // Once confirmed, the message is removed from the stored conversation for the peer
                // username, and the fragment then updates its list through deleteMessage.
                DialogUtil.showTipDialog(getActivity(), "确定要删除该消息吗？", (dialog, which) -> {
                    EMConversation conversation = EMClient.getInstance().chatManager().getConversation(username);
                    conversation.removeMessage(message.getMsgId());
                    chatFragment.deleteMessage();
                });
            }

            @Override
            public boolean onExtendMenuItemClick(int itemId, View view) {
                //显示扩展栏时的按钮点击事件
                return false;
            }

            @Override
            public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
                return null;
            }
        });

        ((ChatActivity) getActivity()).getSupportFragmentManager().beginTransaction().replace(R.id.container, chatFragment).commit();
    }

    @Override
    public void onShow() {
        super.onShow();
        this.chatFragment.hideTitleBar();
        
        // 如果处于激活状态
        UserInfo userInfo = AppDroid.Companion.get().getUserInfo();
        // This check runs on every onShow, so input becomes clickable after the auth state turns 2
        // and the user returns to the screen.
        if (userInfo != null && userInfo.getAuthState() == 2) {
            chatFragment.setInputMenuClickable(true);
        } else {
            showToast("提示：身份未认证，禁止发送消息！请到个人中心完成身份认证。");
            chatFragment.setInputMenuClickable(false);
        }
    }

    public void initKeyboard() {
        // Both keyboard callbacks are empty, so only the assistActivity registration itself has
        // any effect.
        WindowSoftModeAdjustResizeExecutor.assistActivity(getActivity(), new WindowSoftModeAdjustResizeExecutor.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide() {
            }
        });
    }

    public void sendHiText(String hitext) {
        // Needs initWidget to have created chatFragment first; ChatActivity calls this from its
        // hi_text success callback.
        chatFragment.sendTextMessage(hitext);
    }

}
