/*
 * Shows the discover screen as a swipeable card stack of users supplied by DiscoverFragment. The
 * user list lives here: setList appends each batch and installs a new adapter over it, and the
 * OnSwipeListener handles swipes, taps and the two card buttons. A swipe removes that card and
 * keeps it in backUser so the back button can restore it, and a drop to three cards asks the
 * fragment for more. tipText, set by the fragment, supplies the message shown when there is
 * nothing to go back to.
 */
package com.evbevio.employeesdate.ui.home.fragment;

import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseConstant;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.SysTipText;
import com.evbevio.employeesdate.api.bean.UserInfo;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.ui.chat.ChatActivity;
import com.evbevio.employeesdate.ui.home.adapter.DiscoverPagerAdapter;
import com.evbevio.employeesdate.ui.member.MemberDetailActivity;
import com.evbevio.employeesdate.ui.widget.card.CardItemTouchHelperCallback;
import com.evbevio.employeesdate.ui.widget.card.CardLayoutManager;
import com.evbevio.employeesdate.ui.widget.card.OnSwipeListener;

import java.util.ArrayList;
import java.util.List;

public class DiscoverDelegate extends NoTitleBarDelegate {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * The adapter created in setList wraps this same list; swipes and the back button edit it in
     * place and then notify the adapter.
     */
    List<UserInfo> userInfoList = new ArrayList<>();
    DiscoverPagerAdapter discoverPagerAdapter;
    SysTipText tipText;
    /**
     * Holds only the most recently swiped user: each swipe overwrites it and a restore clears it,
     * so back undoes at most one swipe.
     */
    UserInfo backUser;

    @Override
    public void initWidget() {
        super.initWidget();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        CardItemTouchHelperCallback cardCallback = new CardItemTouchHelperCallback<>(new OnSwipeListener<UserInfo>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                // Fades the card while it is dragged: ratio 1 or -1 gives alpha 0.8, and ratio 0.5
                // gives 0.9.
                viewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int pos, int direction) {
                backUser = userInfoList.remove(pos);
                discoverPagerAdapter.notifyDataSetChanged();
                // Undoes the fade from onSwiping so a recycled view is not shown half transparent.
                viewHolder.itemView.setAlpha(1f);
                // The refill fires only when the count is exactly 3 after removal, e.g. on going
                // from 4 to 3. setList then appends the new batch behind the remaining cards.
                if (discoverPagerAdapter.getItemCount() == 3)
                    ((DiscoverFragment) getFragment()).request();
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                if (userInfoList == null || viewHolder == null) return;
                // The bounds check skips taps whose position no longer fits the list after a swipe
                // or refill has changed it.
                int position = viewHolder.getAdapterPosition();
                if (position < 0 || position >= userInfoList.size())
                    return;
                UserInfo info = userInfoList.get(viewHolder.getAdapterPosition());
                MemberDetailActivity.start(getActivity(), info.getUserId());
            }

            @Override
            public void onItemChildViewClick(RecyclerView.ViewHolder viewHolder, int childId) {
                if (childId == R.id.iv_hello) {
                    //打招呼
                    // As in onItemClick, a tap while the position is unknown (-1, the stack being
                    // refreshed) is skipped.
                    if (viewHolder.getAdapterPosition() < 0) return;
                    UserInfo info = userInfoList.get(viewHolder.getAdapterPosition());
                    // Chat ids are the user id with a "yq" prefix; comparing with the chat
                    // client's current user blocks opening a chat with oneself.
                    String toChatUsername = "yq" + info.getUserId();

                    if (toChatUsername.equals(EMClient.getInstance().getCurrentUser())) {
                        Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                    } else {
                        ChatActivity.start(getActivity(), info.getNickname(), toChatUsername, EaseConstant.CHATTYPE_SINGLE, true);
                    }
                } else if (childId == R.id.iv_back) {
                    // Reinserts the last swiped user at position 0 and clears backUser, so a
                    // second tap without a new swipe falls through to the tip message.
                    if (backUser != null) {
                        userInfoList.add(0, backUser);
                        discoverPagerAdapter.notifyDataSetChanged();
                        backUser = null;
                    } else {
                        String text;
                        // Without a loaded tip text, a fixed message is shown and the tip text is
                        // requested again, so a later tap can use the server's text.
                        if (tipText != null) {
                            text = tipText.getFindBackText();
                        } else {
                            ((DiscoverFragment) getFragment()).loadSysTipText();
                            text = "只能回退到上一个人";
                        }
                        showToast(text);
                    }

                }
            }
        });
        // Registers the two card buttons that onItemChildViewClick tells apart by id.
        cardCallback.addChildViewClick(R.id.iv_hello);
        cardCallback.addChildViewClick(R.id.iv_back);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(cardCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        // The layout manager gets the same ItemTouchHelper that was just attached to the list.
        CardLayoutManager cardLayoutManager = new CardLayoutManager(mRecyclerView, itemTouchHelper);
        mRecyclerView.setLayoutManager(cardLayoutManager);
    }

    public void setList(List<UserInfo> list) {
        // Appends rather than replaces, so a refill keeps the cards still on screen; a new adapter
        // over the same list is still created on every call.
        if (userInfoList == null) userInfoList = new ArrayList<>();
        userInfoList.addAll(list);
        discoverPagerAdapter = new DiscoverPagerAdapter(getActivity(), userInfoList);
        mRecyclerView.setAdapter(discoverPagerAdapter);
        discoverPagerAdapter.notifyDataSetChanged();
    }

    public void setTipText(SysTipText tipText) {
        this.tipText = tipText;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_discover;
    }
}
