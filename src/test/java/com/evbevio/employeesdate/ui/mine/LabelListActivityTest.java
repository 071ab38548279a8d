/*
 * Toggles two labels in the first group of LabelListActivity, saves, and checks the stored labels
 * in the backend. The comparison uses sets, so order does not matter.
 */
package com.evbevio.employeesdate.ui.mine;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

import stub.backend.BackendState;

/** E8: choose my personal labels. */
public class LabelListActivityTest extends AppTestCase {

    @Test
    public void togglesLabelsAndSavesThem() {
        signIn(BackendState.ZHANG_WEI);
        LabelListActivity a = start(LabelListActivity.class);
        RecyclerView groups = a.findViewById(R.id.rv);
        waitFor("label groups", () -> groups.getAdapter().getItemCount() == 3);
        // The first layout creates the group rows. The second runs after the rebind, so the nested
        // list found below belongs to a row that was bound twice.
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 1920);
        groups.getAdapter().notifyDataSetChanged(); // each group row is bound again, as when recycled
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 1920);
        RecyclerView hobbies = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv);

        tapRow(hobbies, 0, 0); // 旅行 off
        tapRow(hobbies, 2, 0); // 健身 on
        click(a.findViewById(R.id.tv_save));
        waitFor("saved", a::isFinishing);
        // Labels that were not tapped keep their state; only the two toggled labels change.
        assertEquals(new HashSet<>(Arrays.asList("摄影", "开朗", "健身")),
                new HashSet<>(backend.state().user(BackendState.ZHANG_WEI).labels));
    }
}
