package library.common.framework.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.ConfigInfo;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.base.framework.InfoResult;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.logic.CommonLogic;
import com.evbevio.employeesdate.logic.UserLogic;

import org.junit.Test;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** Requests of the app's logics reach the screen that sent them, as Messages by request id. */
public class BaseLogicTest extends AppTestCase {

    public static class ProbeDelegate extends NoTitleBarDelegate {
        @Override
        protected int getContentLayoutId() {
            return R.layout.layout_load_empty;
        }
    }

    public static class ProbeActivity extends BaseActivity<ProbeDelegate> {
        final List<Message> received = new ArrayList<>();

        @Override
        protected Class<ProbeDelegate> getDelegateClass() {
            return ProbeDelegate.class;
        }

        @Override
        protected void onResponse(Message msg) {
            received.add(Message.obtain(msg));
            super.onResponse(msg);
        }
    }

    @Test
    public void resultReachesItsSenderUnderItsRequestId() {
        ProbeActivity probe = start(ProbeActivity.class);
        new CommonLogic(probe).config();
        waitFor("config reply", () -> !probe.received.isEmpty());
        Message msg = probe.received.get(0);
        assertEquals(R.id.common_config, msg.what);
        InfoResult<?> result = (InfoResult<?>) msg.obj;
        assertTrue(result.isSuccess());
        assertTrue(result.getData() instanceof ConfigInfo);
    }

    @Test
    public void tokenTravelsAsAuthorizationHeader() {
        ProbeActivity probe = start(ProbeActivity.class);
        new UserLogic(probe).baseInfo();
        assertEquals("400", baseInfoCode(probe));

        signIn(1);
        probe.received.clear();
        new UserLogic(probe).baseInfo();
        assertEquals("200", baseInfoCode(probe));
    }

    private String baseInfoCode(ProbeActivity probe) {
        waitFor("baseInfo reply", () -> probe.received.stream().anyMatch(m -> m.what == R.id.user_base_info));
        Message msg = probe.received.stream().filter(m -> m.what == R.id.user_base_info).findFirst().get();
        return ((InfoResult<?>) msg.obj).getCode();
    }

    @Test
    public void refusedConnectionArrivesAsThrowable() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("server.address", "http://127.0.0.1:" + closedPort);
        ProbeActivity probe = start(ProbeActivity.class);
        new CommonLogic(probe).config();
        waitFor("failure", () -> !probe.received.isEmpty());
        assertEquals(R.id.common_config, probe.received.get(0).what);
        assertTrue(probe.received.get(0).obj instanceof ConnectException);
    }
}
