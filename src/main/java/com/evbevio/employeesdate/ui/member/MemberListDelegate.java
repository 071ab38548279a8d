/*
 * This is the view side of the member list. It sets the title from the "type" extra, builds the
 * adapter and the list, and handles taps on views inside each row. MemberListActivity reads rv,
 * smartRefreshLayout and memberAdapter directly, and memberAdapter stays null until initWidget has
 * run. A follow tap records the row in currentMember and sends the request through the activity.
 * The activity hands the server's reply back to setAttentionRes, which patches that row. A send
 * tap stores the member's name and avatar in the app's user map before opening a chat.
 */
package com.evbevio.employeesdate.ui.member;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.EMUserInfo;
import com.evbevio.employeesdate.api.bean.Member;
import com.evbevio.employeesdate.api.response.AttentionRes;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;
import com.evbevio.employeesdate.ui.chat.ChatActivity;
import com.evbevio.employeesdate.ui.member.adapter.MemberAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import library.common.framework.ui.adapter.recyclerview.SimpleRecyclerClickListener;

public class MemberListDelegate extends CommonTitleBarDelegate {
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Created in initWidget and shared with the activity, which fills it page by page.
     */
    MemberAdapter memberAdapter;
    /**
     * The row whose follow button was tapped last; if two taps happen before a reply arrives, only
     * the later row gets updated.
     */
    Member currentMember;

    @Override
    public void initWidget(Intent intent) {
        super.initWidget(intent);
        // Same default as the activity, so the title matches the query it runs.
        int type = intent.getIntExtra("type", MemberListActivity.TYPE_MY_FRIEND);
        if (type == MemberListActivity.TYPE_I_SEEN) {
            tvTitleText.setText(R.string.mine_i_seen);
        } else if (type == MemberListActivity.TYPE_SEEN_ME) {
            tvTitleText.setText(R.string.mine_seen_me);
        } else if (type == MemberListActivity.TYPE_ATTENTION_ME) {
            tvTitleText.setText(R.string.mine_attention_me);
        } else if (type == MemberListActivity.TYPE_ME_ATTENTION) {
            tvTitleText.setText(R.string.mine_me_attention);
        } else tvTitleText.setText(R.string.mine_my_friend);
        // Load-more starts by itself when the list is scrolled to its end.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        memberAdapter = new MemberAdapter(getActivity(), R.layout.item_member);
        rv.setAdapter(memberAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Row taps are left to the activity's own listener; this one handles taps on views inside
        // a row.
        rv.addOnItemTouchListener(new SimpleRecyclerClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                super.onItemClick(v, position);
            }

            @Override
            public void onItemChildClick(View view, int position) {
                super.onItemChildClick(view, position);
                Member member = memberAdapter.getItem(position);
                if (view.getId() == R.id.iv_authentication) {
                    showToast("身份认证");
                } else if (view.getId() == R.id.iv_company_recommend) {
                    showToast("企业推荐");
                } else if (view.getId() == R.id.tv_follow) {
                    currentMember = member;
                    // Toggles the state: 0 is sent as 1, and any other value is sent as 0.
                    int attentionState = member.getAttentionState() == 0 ? 1 : 0;
                    ((MemberListActivity) getActivity()).attentionEdit(member.getIfFriend(), attentionState, member.getUserId());
                } else if (view.getId() == R.id.iv_send) {
                    if (member != null) {
                        // The chat account id is the user id with a "yq" prefix, for example "42"
                        // becomes "yq42"; it is compared with the logged-in chat user to block
                        // chatting with oneself.
                        String userId = "yq" + member.getUserId();
                        if (userId.equals(EMClient.getInstance().getCurrentUser())) {
                            Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                        } else {
                            // The map is keyed by the plain user id, without the prefix, and is
                            // saved in full as JSON under "userMap" in the default MMKV store.
                            HashMap<String, EMUserInfo> userMap = AppDroid.Companion.get().getUserMap();
                            EMUserInfo emUserInfo = new EMUserInfo();
                            emUserInfo.setUserId(member.getUserId());
                            emUserInfo.setNickname(member.getNickname());
                            emUserInfo.setAvatar(member.getAvatar());
                            userMap.put(member.getUserId(), emUserInfo);
                            Gson gson = new Gson();
                            String json = gson.toJson(userMap);
                            MMKV.defaultMMKV().putString("userMap", json);
                            ChatActivity.start(getActivity(), member.getNickname(), userId, 1);
                        }
                    }
                }
            }
        });
    }

    /**
     * With no recorded row the reply is ignored; otherwise the row takes the server's friend and
     * follow state, and the whole list is redrawn.
     */
    public void setAttentionRes(AttentionRes attentionRes) {
        if (currentMember != null) {
            currentMember.setIfFriend(attentionRes.getIfFriend());
            currentMember.setAttentionState(attentionRes.getAttentionState());
            memberAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_member_list;
    }
}
