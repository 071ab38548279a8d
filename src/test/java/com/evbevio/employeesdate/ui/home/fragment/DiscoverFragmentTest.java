package com.evbevio.employeesdate.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.chat.ChatActivity;
import com.evbevio.employeesdate.ui.chat.ChatTestCase;
import com.evbevio.employeesdate.ui.home.HomeActivity;
import com.evbevio.employeesdate.ui.member.MemberDetailActivity;
import com.hyphenate.chat.EMChatService;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stub.backend.BackendState;

/** C2 (the discover card stack) and C3 (say hi from a card), on a phone tall enough for a whole card. */
@Config(qualifiers = "w360dp-h800dp")
public class DiscoverFragmentTest extends ChatTestCase {

    private RecyclerView rv;
    /** The top card's tilt at the last move of touch(). */
    private float tilt;

    private RecyclerView openDiscover() {
        member(BackendState.ZHANG_WEI, "张伟", "男", 2);
        HomeActivity home = start(HomeActivity.class);
        DiscoverFragment[] found = new DiscoverFragment[1];
        waitFor("discover page", () -> (found[0] = find(home.getSupportFragmentManager())) != null);
        rv = found[0].getView().findViewById(R.id.recycler_view);
        waitFor("cards", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    private static DiscoverFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DiscoverFragment && f.getView() != null) return (DiscoverFragment) f;
            DiscoverFragment inner = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private int cards() {
        return rv.getAdapter().getItemCount();
    }

    private String name(int position) {
        frame();
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    /** Draws the stack as the screen does each frame (the swipe callback hooks the card's buttons while drawing). */
    private void frame() {
        shadowOf(Looper.getMainLooper()).idle();
        rv.draw(new Canvas(Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** A finger on the top card (or its child view): down, moved by dx in steps, up; then the card settles. */
    private void touch(int childId, float dx) {
        frame();
        View card = rv.findViewHolderForAdapterPosition(0).itemView;
        View target = childId == 0 ? card : card.findViewById(childId);
        Rect r = new Rect(0, 0, target.getWidth(), target.getHeight());
        rv.offsetDescendantRectToMyCoords(target, r);
        float x = r.exactCenterX(), y = r.exactCenterY();
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        frame();
        for (int i = 1; i <= 5 && dx != 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 5, y, 0));
            frame();
            tilt = card.getRotation();
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y, 0));
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            frame();
        }
    }

    @Test
    public void browseTheCardStack() {
        openDiscover();
        // the company's women, a first batch of ten
        assertEquals(10, cards());
        assertEquals("李娜", name(0));
        touch(0, 0);
        assertEquals("2", nextStarted(MemberDetailActivity.class).getStringExtra("uid"));
        // nothing swiped yet: there is no one to go back to
        touch(R.id.iv_back, 0);
        assertEquals("只能回退到上一个人哦", waitForToast("back tip"));

        touch(0, -300);
        assertTrue("tilted left: " + tilt, tilt < 0);
        assertEquals(9, cards());
        assertEquals("刘洋", name(0));
        touch(R.id.iv_back, 0);
        assertEquals(10, cards());
        assertEquals("李娜", name(0));

        // at three cards left the next batch comes: the one woman not shown yet
        for (int i = 0; i < 7; i++) touch(0, 300);
        waitFor("next batch", () -> cards() == 4);
        assertEquals("林溪", name(3));
    }

    @Test
    public void sayHiFromACard() {
        openDiscover();
        // a card's buttons answer once the card has been held (a first tap opens her profile)
        touch(0, 0);
        nextStarted(MemberDetailActivity.class);
        touch(R.id.iv_hello, 0);
        Intent chat = nextStarted(ChatActivity.class);
        assertEquals("yq2", chat.getStringExtra("userId"));
        assertEquals("李娜", chat.getStringExtra("nickname"));
        // the chat opens and sends the greeting the server suggests for her
        start(ChatActivity.class, chat);
        waitFor("greeting", () -> EMChatService.getConversation("yq2", "yq1", null, false) != null);
        String hi = ((EMTextMessageBody) EMChatService.getConversation("yq2", "yq1", null, false).getLastMessage().getBody()).getMessage();
        assertTrue(hi, hi.contains("李娜"));
    }

    /** Hi tapped right after going back, before the stack is laid out again, is skipped. */
    @Test
    public void hiRightAfterGoingBack() {
        openDiscover();
        touch(0, -300);
        touch(0, 0);
        nextStarted(MemberDetailActivity.class);
        View card = rv.findViewHolderForAdapterPosition(0).itemView;
        card.findViewById(R.id.iv_back).performClick();
        card.findViewById(R.id.iv_hello).performClick();
        assertEquals(10, cards());
    }

    @Test
    public void cannotSayHiToOneself() {
        openDiscover();
        // the chat account on this phone is switched to Li Na's, whose card comes first
        EMClient.getInstance().logout(true, null);
        chatLogin(BackendState.LI_NA);
        touch(0, 0);
        touch(R.id.iv_hello, 0);
        assertEquals("不能和自己聊天", waitForToast("refusal"));
    }
}
