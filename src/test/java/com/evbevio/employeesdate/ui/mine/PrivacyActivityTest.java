/*
 * Opens privacy settings from the settings page with switch "2" already on. It toggles the first
 * two switches and checks both the backend switch set and the redrawn rows. It then opens the
 * third row's explanation page. row lays the list out at a fixed size before looking up a holder,
 * because holders exist only for rows that have been laid out.
 */
package com.evbevio.employeesdate.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.home.WebViewActivity;

import org.junit.Test;

import stub.backend.BackendState;

/** I4: privacy switches and their explanation pages. */
public class PrivacyActivityTest extends SettingsCase {

    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // This throws NullPointerException when the position does not fit within the 1920 px
        // layout.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void switchPrivacyOnAndOffAndReadWhatItMeans() {
        // Switch ids are strings. Turning "2" on beforehand makes the second row start selected,
        // so tapping it turns it off.
        backend.state().user(BackendState.LIU_YANG).switchesOn.add("2");
        SettingActivity settings = openSettings(BackendState.LIU_YANG);
        click(settings.findViewById(R.id.ll_privacy_settings));
        PrivacyActivity privacy = start(PrivacyActivity.class, nextStarted(PrivacyActivity.class));
        RecyclerView rv = privacy.findViewById(R.id.rv);
        waitFor("3 switches", () -> rv.getAdapter().getItemCount() == 3);
        tapRow(rv, 0, R.id.iv_switch);
        waitFor("invisible mode on", () -> backend.state().user(BackendState.LIU_YANG).switchesOn.contains("1"));
        assertEquals("隐身模式", ((TextView) row(rv, 0).findViewById(R.id.tv_name)).getText().toString());
        // The backend changes first; the row shows as selected only once the list reloads.
        waitFor("list reloaded", () -> row(rv, 0).findViewById(R.id.iv_switch).isSelected());
        assertTrue(row(rv, 1).findViewById(R.id.iv_switch).isSelected());
        tapRow(rv, 1, R.id.iv_switch);
        waitFor("no-trace browsing off", () -> !backend.state().user(BackendState.LIU_YANG).switchesOn.contains("2"));

        // Tapping the third row's text opens its explanation page and leaves switch "3" off.
        click(row(rv, 2).findViewById(R.id.tv_content));
        Intent page = nextStarted(WebViewActivity.class);
        assertEquals("屏蔽同事说明", page.getStringExtra("title"));
        assertEquals(backend.url() + "/docs/privacy.html", page.getStringExtra("url"));
        assertFalse(backend.state().user(BackendState.LIU_YANG).switchesOn.contains("3"));
    }
}
