/*
 * Checks the interaction wall, a two-page pager of GroupMemberFragment lists split by sex, for
 * WALK_GROUP. The signed-in member's sex decides the first page: a female member lands on page 0,
 * the men's page, and a male member lands on page 1. The segment tab follows the pager. Helpers
 * find a page's list by the fragment's "sex" argument, force a layout so a row's name can be read,
 * and open the wall with the "groupId" extra.
 */
package com.evbevio.employeesdate.ui.chat;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.R;
import com.flyco.tablayout.SegmentTabLayout;
import com.evbevio.employeesdate.ui.chat.fragment.GroupMemberFragment;
import com.evbevio.employeesdate.ui.member.MemberDetailActivity;
import com.evbevio.employeesdate.ui.widget.CustomViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import stub.backend.BackendState;

public class InteractionWallActivityTest extends ChatTestCase {

    /**
     * Matches fragments by their "sex" argument rather than by pager position, so it finds either
     * page regardless of which one is current; a missing page fails the test with the sex named.
     */
    private static RecyclerView page(InteractionWallActivity wall, int sex) {
        for (Fragment f : wall.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupMemberFragment && f.getArguments().getInt("sex") == sex) {
                return f.getView().findViewById(R.id.rv);
            }
        }
        throw new AssertionError("no page for sex " + sex);
    }

    private static String name(RecyclerView rv, int position) {
        // An exact 1080 by 1920 measure and layout makes the list create holders, because
        // findViewHolderForAdapterPosition gives null for rows that were never laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    private InteractionWallActivity openWall() {
        return start(InteractionWallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InteractionWallActivity.class)
                        .putExtra("groupId", GroupChatActivityTest.WALK_GROUP));
    }

    /** G6: the wall opens on the other sex's members; the segment switches; a tap opens the profile. */
    @Test
    public void wallBySex() {
        member(BackendState.LI_NA, "李娜", "女", 2);
        InteractionWallActivity wall = openWall();
        CustomViewPager pager = wall.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        RecyclerView men = page(wall, GroupMemberFragment.SEX_MAN);
        // Two men are expected, and the names are then checked at fixed positions, so the test
        // depends on the order the page lists them in.
        waitFor("men", () -> men.getAdapter().getItemCount() == 2);
        assertEquals("王强", name(men, 0));
        assertEquals("张伟", name(men, 1));
        // Tapping row 1 opens that member's profile, passing uid "1" in the intent.
        tapRow(men, 1, 0);
        assertEquals("1", nextStarted(MemberDetailActivity.class).getStringExtra("uid"));

        // The segment layout's first child holds the tab views; tapping tab 1 must move the pager
        // to page 1 and bind the women's list.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) wall.findViewById(R.id.segment_layout)).getChildAt(0);
        click(tabs.getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        RecyclerView women = page(wall, GroupMemberFragment.SEX_WOMAN);
        waitFor("women", () -> women.getAdapter().getItemCount() == 1);
        assertEquals("李娜", name(women, 0));
    }

    /** G6: a male user's wall opens on the women's page, and the segment marks it. */
    @Test
    public void wallOpensOnTheOtherSexWithItsSegmentMarked() {
        member(BackendState.ZHANG_WEI, "张伟", "男", 2);
        InteractionWallActivity wall = openWall();
        // Both the pager and the SegmentTabLayout must report tab 1 at start, so the segment is
        // marked when the wall opens and not only after a tap.
        assertEquals(1, ((CustomViewPager) wall.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(1, ((SegmentTabLayout) wall.findViewById(R.id.segment_layout)).getCurrentTab());
    }
}
