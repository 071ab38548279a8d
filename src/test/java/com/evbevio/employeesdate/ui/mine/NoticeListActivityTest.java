/*
 * Opens the notice list and then a notice detail. It checks that two notices load and that opening
 * the list marks every notice read on the backend. It also checks that tapping a row passes the
 * whole notice as a serializable extra, which the detail page renders.
 */
package com.evbevio.employeesdate.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.NoticeInfo;

import org.junit.Test;

import stub.backend.BackendState;

public class NoticeListActivityTest extends AppTestCase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** I9: the notices, newest first, are marked read; a row opens its detail. */
    @Test
    public void readNotices() {
        signIn(BackendState.ZHANG_WEI);
        NoticeListActivity list = start(NoticeListActivity.class);
        assertEquals("公告", text(list.getWindow().getDecorView(), R.id.tv_title_text));
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor("notices", () -> rv.getAdapter().getItemCount() == 2);
        // Notices are marked read just by opening the list, without tapping any row.
        waitFor("read", () -> backend.state().notices.stream().allMatch(n -> n.readBy.contains(BackendState.ZHANG_WEI)));
        tapRow(rv, 1, 0);
        View second = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("平台公告", text(second, R.id.tv_title));
        Intent detail = nextStarted(NoticeDetailActivity.class);
        // The detail receives the whole notice object, not an id.
        assertEquals("平台公告", ((NoticeInfo) detail.getSerializableExtra("notice")).getTitle());

        NoticeDetailActivity page = start(NoticeDetailActivity.class, detail);
        assertEquals("公告详情", text(page.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("平台公告", text(page.getWindow().getDecorView(), R.id.tv_name));
        assertTrue(text(page.getWindow().getDecorView(), R.id.tv_content).startsWith("星河缘全新上线"));
        // The backend keeps notices oldest first, so row 1 of the newest-first list shows backend
        // entry 0.
        assertEquals(backend.state().notices.get(0).createTime, text(page.getWindow().getDecorView(), R.id.tv_time));
    }
}
