/*
 * Builds the message tab view: a RecyclerView of conversations backed by a ConversationAdapter,
 * plus a notice row that shows the latest notice and a new-notice dot. Taps on the three entry
 * rows open the notice list, ask the owning MsgFragment to fetch customer service, or open the
 * group list. MsgFragment feeds in data through setConversations, setLastNotice and setNewNotice,
 * so initWidget must run before any of those is called.
 */
package com.evbevio.employeesdate.ui.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.NoticeInfo;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.ui.activity.ActivityListActivity;
import com.evbevio.employeesdate.ui.activity.ActivityListDelegate;
import com.evbevio.employeesdate.ui.home.adapter.ConversationAdapter;
import com.evbevio.employeesdate.ui.mine.NoticeListActivity;
import com.hyphenate.chat.EMConversation;

import java.util.List;

/**
 * Message tab: the notice entry, the customer-service entry, my group chats and the chat conversations.
 */
public class MsgDelegate extends NoTitleBarDelegate {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;
    @BindView(R.id.tv_notice_time)
    TextView tvNoticeTime;
    @BindView(R.id.v_notice_dot)
    View vNoticeDot;

    ConversationAdapter conversationAdapter;

    @Override
    public void initWidget() {
        super.initWidget();
        // The adapter is created here, and MsgFragment reads it for item taps, so it exists only
        // after initWidget.
        conversationAdapter = new ConversationAdapter(getActivity(), R.layout.item_conversation);
        rv.setAdapter(conversationAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_msg;
    }

    @OnClick({R.id.rl_notice, R.id.rl_service, R.id.rl_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_notice:
                // The list marks the notices as read; the dot is asked for again when Home resumes.
                NoticeListActivity.start(getActivity());
                break;
            case R.id.rl_service:
                ((MsgFragment) getFragment()).loadCustomerService();
                break;
            case R.id.rl_group:
                ActivityListActivity.start(getActivity(), ActivityListDelegate.TYPE_GROUP);
                break;
        }
    }

    public void setConversations(List<EMConversation> conversations) {
        // Replaces the whole list and redraws all rows.
        conversationAdapter.setDataSource(conversations);
        conversationAdapter.notifyDataSetChanged();
    }

    /**
     * notice is null when there is no notice yet.
     */
    public void setLastNotice(NoticeInfo notice) {
        if (notice == null) {
            // Placeholder text; the time is cleared so an earlier notice's time does not linger.
            tvNoticeContent.setText("暂无公告");
            tvNoticeTime.setText("");
        } else {
            tvNoticeContent.setText(notice.getTitle());
            tvNoticeTime.setText(notice.getCreateTime());
        }
    }

    public void setNewNotice(boolean hasNewNotice) {
        // GONE rather than INVISIBLE, so the dot takes no layout space when hidden.
        vNoticeDot.setVisibility(hasNewNotice ? View.VISIBLE : View.GONE);
    }
}
