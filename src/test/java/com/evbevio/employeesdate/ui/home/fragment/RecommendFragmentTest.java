/*
 * Tests of the 推荐 page inside Home's first tab. openRecommend clicks the tab labelled 推荐, then
 * searches the fragment tree, including nested child managers, for a resumed RecommendFragment
 * with a view. One test pages through the list with a pull at its end. The other clears the
 * backend's recommendations and expects the empty view.
 */
package com.evbevio.employeesdate.ui.home.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.home.HomeActivity;
import com.evbevio.employeesdate.ui.home.RecommendDetailsActivity;
import com.evbevio.employeesdate.ui.home.adapter.RecommendAdapter;

import org.junit.Test;

import stub.backend.BackendState;

/** C4: the 推荐 page of Home's first tab, ten recommendations a page. */
public class RecommendFragmentTest extends AppTestCase {

    private RecommendFragment openRecommend() {
        signIn(BackendState.ZHANG_WEI);
        HomeActivity home = start(HomeActivity.class);
        // The tab is found by its label text, since no id is used for it.
        click(withText(home.findViewById(R.id.tab_layout), "推荐"));
        RecommendFragment[] found = new RecommendFragment[1];
        waitFor("推荐 page", () -> (found[0] = find(home.getSupportFragmentManager())) != null);
        return found[0];
    }

    /**
     * Depth-first search through the fragment tree. It descends into child managers of added
     * fragments, because the page sits inside another fragment. Requiring isResumed skips a page
     * that has been created but is not the one shown.
     */
    private static RecommendFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof RecommendFragment && f.getView() != null && f.isResumed()) return (RecommendFragment) f;
            RecommendFragment inner = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Depth-first search of the view tree. It returns the first TextView whose text equals the
     * given text, or null when none does.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static String title(RecyclerView rv, int position) {
        return ((RecommendAdapter) rv.getAdapter()).getItem(position).getCommendTitle();
    }

    @Test
    public void browseRecommendationsPageByPage() {
        RecyclerView rv = openRecommend().getView().findViewById(R.id.rv);
        // Pages hold ten recommendations.
        waitFor("first page", () -> rv.getAdapter().getItemCount() == 10);
        tapRow(rv, 0, 0);
        // newest first
        assertEquals("本周推荐：产品部的李娜", title(rv, 0));
        assertEquals("1", nextStarted(RecommendDetailsActivity.class).getStringExtra("recommendId"));
        // at the end of the list a pull up brings the second page
        rv.scrollBy(0, 100000);
        // The pull goes to the list's parent, the layout that takes pull gestures.
        pull((View) rv.getParent(), true);
        // The second page holds one more, giving eleven.
        waitFor("second page", () -> rv.getAdapter().getItemCount() == 11);
        assertEquals("本周推荐：人力资源部的刘洋", title(rv, 10));
    }

    @Test
    public void noRecommendationsShowTheEmptyView() {
        // With no recommendations the first load returns nothing.
        backend.state().recommends.clear();
        RecommendFragment page = openRecommend();
        waitFor("empty view", () -> withText(page.getView(), "暂无数据") != null);
        assertEquals(0, ((RecyclerView) page.getView().findViewById(R.id.rv)).getAdapter().getItemCount());
    }
}
