/*
 * Opens the recommendation detail screen for recommendation "1" as a signed-in user and checks
 * what it shows from the stub backend. The first test reads the title, the name line, the label
 * list and the three-part body, then follows the link to the member's profile. The second test
 * freezes that member's account first and expects the error toast and an empty title.
 */
package com.evbevio.employeesdate.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.member.MemberDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendState;

/** C5: a recommendation article. */
public class RecommendDetailsActivityTest extends AppTestCase {

    /**
     * Each test opens through here, so each one signs in as the same user before the screen
     * starts; the id goes in the "recommendId" extra.
     */
    private RecommendDetailsActivity open(String recommendId) {
        signIn(BackendState.ZHANG_WEI);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendDetailsActivity.class);
        intent.putExtra("recommendId", recommendId);
        return start(RecommendDetailsActivity.class, intent);
    }

    private static String text(RecommendDetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void readARecommendation() {
        RecommendDetailsActivity a = open("1");
        // The title is empty until the article arrives, so a non-empty title shows that the fields
        // have been filled.
        waitFor("article", () -> !text(a, R.id.tv_title_text).isEmpty());
        assertEquals("本周推荐：产品部的李娜", text(a, R.id.tv_title_text));
        assertEquals("李娜的资料", text(a, R.id.tv_name_text));
        // labels: age, height, education, profession, work place
        RecyclerView labels = a.findViewById(R.id.rv_recommend_label);
        assertEquals(5, labels.getAdapter().getItemCount());
        // body: her words, the picture, her motto
        LinearLayout body = a.findViewById(R.id.ll_content);
        assertEquals(3, body.getChildCount());
        assertTrue(((TextView) body.getChildAt(0)).getText().toString().startsWith("我是李娜"));
        assertTrue(body.getChildAt(1) instanceof ImageView);
        assertEquals("TA说：愿得一人心，白首不相离。", ((TextView) body.getChildAt(2)).getText().toString());

        click(a.findViewById(R.id.tv_to_user_detail));
        // The profile link passes uid "2" to the member detail screen.
        assertEquals("2", nextStarted(MemberDetailActivity.class).getStringExtra("uid"));
    }

    @Test
    public void aWithdrawnRecommendationShowsTheError() {
        // her account was frozen after the list was shown
        backend.state().user(BackendState.LI_NA).frozenState = 0;
        RecommendDetailsActivity a = open("1");
        assertEquals("推荐不存在", waitForToast("error"));
        // The title stays empty, which shows that nothing from the article is drawn when the
        // request fails.
        assertEquals("", text(a, R.id.tv_title_text));
    }
}
