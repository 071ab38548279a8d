/*
 * Checks joining a group by scanning its code from Home's title bar. scan() clicks the scan icon
 * in HomeFragment, starts the CaptureActivity that was requested, types the code into its result
 * field, confirms, and hands the capture's result back to Home under the same request. Each test
 * grants camera permission before Home starts. One test expects a known code to add the member on
 * the server, open the group chat and let the chat user receive the group's messages; the other
 * expects error toasts for an empty code and an unknown one.
 */
package com.evbevio.employeesdate.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.chat.ChatTestCase;
import com.evbevio.employeesdate.ui.chat.GroupChatActivity;
import com.evbevio.employeesdate.ui.home.fragment.HomeFragment;
import com.hyphenate.chat.EMChatService;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendState;

public class ScanJoinGroupTest extends ChatTestCase {

    /**
     * The backend's groups.get(1) is the group this id is checked against below.
     */
    private static final String BOOK_GROUP = "120000000002";

    /** Scans with the stand-in scanner (the code typed in) and hands its answer back to Home. */
    private void scan(HomeActivity home, String code) {
        View scan = null;
        // The scan icon sits in HomeFragment's view, so the fragment is looked up among Home's
        // fragments.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) scan = f.getView().findViewById(R.id.iv_title_scan);
        }
        click(scan);
        Intent request = nextStarted(CaptureActivity.class);
        // Robolectric only records the started intent, so the capture screen is started here from
        // that same request.
        CaptureActivity capture = start(CaptureActivity.class, request);
        ((EditText) capture.findViewById(R.id.zxing_et_result)).setText(code);
        click(capture.findViewById(R.id.zxing_btn_ok));
        // Confirming must finish the capture screen; its result code and intent are then passed to
        // Home under the original request.
        assertTrue(capture.isFinishing());
        shadowOf(home).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /** H7: a group's QR code joins the group (on the server and in chat) and opens its chat. */
    @Test
    public void scanJoinsGroupAndOpensChat() {
        member(BackendState.ZHANG_WEI, "张伟", "男", 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = start(HomeActivity.class);
        scan(home, BOOK_GROUP);
        Intent chat = nextStarted(GroupChatActivity.class);
        // The chat opens with the group id under "userId" and chatType 2, the same pair
        // GroupChatActivityTest uses to open a group chat.
        assertEquals(BOOK_GROUP, chat.getStringExtra("userId"));
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertTrue(backend.state().groups.get(1).members.containsKey(BackendState.ZHANG_WEI));
        peerSends("yq2", BOOK_GROUP, "欢迎", true);
        // After a peer posts, yq1 has a conversation with the group, which shows the join also
        // reached the chat service and not only the server.
        assertNotNull("yq1 gets the group's messages", EMChatService.getConversation("yq1", BOOK_GROUP, null, false));
    }

    /** H7: an unreadable code and an unknown group give their toasts. */
    @Test
    public void badCodes() {
        member(BackendState.ZHANG_WEI, "张伟", "男", 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = start(HomeActivity.class);
        ShadowToast.reset();
        // An empty code fails before any group lookup; resetting toasts before each scan keeps the
        // two waits from reading each other's toast.
        scan(home, "");
        assertEquals("解析二维码失败", waitForToast("unread code"));
        ShadowToast.reset();
        scan(home, "999");
        assertEquals("群聊不存在", waitForToast("unknown group"));
    }
}
