/*
 * Hosts a chat screen whose UI lives in ChatDelegate; the start overloads put the nickname, userId
 * and chatType extras that the delegate reads. When started with isHi true, onCreate asks
 * FindLogic for a greeting text. The R.id.hi_text success callback then has the delegate send that
 * text as a chat message, while a failure only hides the delegate's loading view. onResume resets
 * the EaseUI notifier each time the screen comes to the front.
 */
package com.evbevio.employeesdate.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.easeui.EaseUI;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.FindLogic;

public class ChatActivity extends BaseActivity<ChatDelegate> {

    FindLogic findLogic;

    public static void start(Context context) {
        Intent intent = new Intent(context, ChatActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, String nickname, String userId, int chatType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("nickname", nickname);
        intent.putExtra("chatType", chatType);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    public static void start(Context context, String nickname, String userId, int chatType, boolean isHi) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("nickname", nickname);
        intent.putExtra("isHi", isHi);
        intent.putExtra("chatType", chatType);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected Class<ChatDelegate> getDelegateClass() {
        return ChatDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findLogic = findLogic(new FindLogic(this));
        Bundle bundle = getIntent().getExtras();
        // Only the overload that takes isHi sets this flag; otherwise getBoolean falls back to
        // false and no greeting is requested.
        if (bundle != null && bundle.getBoolean("isHi", false)) {
            //直接发送Hi语句给对方
            getHiText(getIntent().getExtras().getString("userId"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EaseUI.getInstance().getNotifier().reset();
    }

    @Override
    protected void onSuccess(int id, Object result, String code) {
        super.onSuccess(id, result, code);
        if (id == R.id.hi_text) {
            String text = (String) result;
            viewDelegate.sendHiText(text);
        }
    }

    @Override
    protected void onFailure(int id, Object result, String code, String msg) {
        super.onFailure(id, result, code, msg);
        if (id == R.id.hi_text) {
            viewDelegate.hideLoadView();
        }
    }

    /**
     * 发送hitext文字
     */
    private void getHiText(String userId) {
        //获取Hi文本
        userId = userId.replace("yq", "");
        // userId arrives here with every "yq" removed, so "yq123" is sent as "123"; a missing
        // userId extra would fail at the replace call.
        findLogic.getHiText(userId);

    }

}
