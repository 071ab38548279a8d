/*
 * Checks the block switch on MoreActivity against two lists: the backend block list and the chat
 * service's black list for chat account yq1. It also checks the report link. The first test logs
 * the chat client in as yq1 so that chatBlocks reads the matching list. It then holds the
 * EMChatService class monitor on another thread to show that a tap does not wait for chat calls.
 * The second test tries to block the signed-in user and expects a refusal.
 */
package com.evbevio.employeesdate.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.hyphenate.chat.EMChatService;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;

import stub.backend.BackendState;

/** D3 block and unblock a member (server and chat black lists). */
public class MoreActivityTest extends AppTestCase {

    private MoreActivity open(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class);
        intent.putExtra("userId", userId);
        return start(MoreActivity.class, intent);
    }

    private static boolean chatBlocks(String chatId) {
        // Reads the black list of yq1, the chat account logged in by the first test.
        return EMChatService.getBlackList("yq1").contains(chatId);
    }

    @Test
    public void unblockAndBlock() throws Exception {
        signIn(BackendState.ZHANG_WEI);
        // Replaces any chat session with yq1, so black-list changes land on the list chatBlocks
        // reads.
        EMClient.getInstance().logout(true, null);
        EMClient.getInstance().login("yq1", "123456", null);
        backend.state().block(BackendState.ZHANG_WEI, BackendState.CHEN_JING);
        MoreActivity a = open("5");
        View sw = a.findViewById(R.id.iv_switch);
        waitFor("switch shows the block", sw::isSelected);

        click(sw);
        // The switch flips immediately, before the backend call completes.
        assertFalse(sw.isSelected());
        waitFor("unblocked", () -> !backend.state().blocked(BackendState.ZHANG_WEI, BackendState.CHEN_JING));
        assertFalse(chatBlocks("yq5"));

        // the chat service answers slowly (busy for 3 s): the tap does not wait for it
        CountDownLatch busy = new CountDownLatch(1);
        new Thread(() -> {
            // Holds the EMChatService class monitor for 3 s. busy.await below ensures the monitor
            // is taken before the tap.
            synchronized (EMChatService.class) {
                busy.countDown();
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException ignored) {
                }
            }
        }).start();
        busy.await();
        long tapped = System.currentTimeMillis();
        click(sw);
        // Under 2.5 s means the tap returned well before the 3 s hold ended.
        assertTrue(System.currentTimeMillis() - tapped < 2500);
        assertTrue(sw.isSelected());
        waitFor("blocked", () -> backend.state().blocked(BackendState.ZHANG_WEI, BackendState.CHEN_JING));
        // The chat black list is updated only after the monitor is released.
        waitFor("chat blocked", () -> chatBlocks("yq5"));

        click(a.findViewById(R.id.v_report));
        assertEquals("5", nextStarted(ReportActivity.class).getStringExtra("userId"));
    }

    @Test
    public void failedBlockIsShown() {
        signIn(BackendState.ZHANG_WEI);
        // userId 1 is the signed-in user, so the block is refused and nothing is stored.
        MoreActivity a = open("1");
        click(a.findViewById(R.id.iv_switch));
        assertEquals("不能拉黑自己", waitForToast("block refused"));
        assertFalse(backend.state().blocked(BackendState.ZHANG_WEI, BackendState.ZHANG_WEI));
    }
}
