/*
 * Feeds WeChat callbacks into the app the way the WeChat OpenSDK would send them, and checks the
 * pay result screen. The deliver helper sends a bundle through the SDK's channel to the app's
 * wxapi entry, checks that this entry is an alias of WXPayResultActivity, and starts the resulting
 * intent. The test covers a cancelled payment shown in a dialog, a paid result opening the success
 * page, a non-pay message from WeChat, and a plain intent.
 */
package com.evbevio.employeesdate.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.evbevio.employeesdate.AppTestCase;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** J3: WeChat's pay result arrives where the OpenSDK delivers it; an unpaid one is shown, a paid one opens the success page. */
public class WXPayResultActivityTest extends AppTestCase {

    /** Sends the bundle as WeChat does (through the OpenSDK's own channel) and opens what it reaches. */
    private WXPayResultActivity deliver(Bundle bundle) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Adds the message token the SDK's channel puts on every message.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The entry class WeChat targets, under the app's own package.
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=wx0000000000000000";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The entry resolves to an activity-alias, so its targetActivity has to be
        // WXPayResultActivity.
        assertEquals(WXPayResultActivity.class.getName(),
                app.getPackageManager().getActivityInfo(intent.getComponent(), 0).targetActivity);
        return start(WXPayResultActivity.class, intent);
    }

    @Test
    public void weChatResultsAreHandledAndCloseTheScreen() throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.errStr = "用户取消";
        resp.prepayId = "wx17000000001001";
        Bundle result = new Bundle();
        resp.toBundle(result);
        WXPayResultActivity unpaid = deliver(result);
        android.app.AlertDialog unpaidResult = ShadowAlertDialog.getLatestAlertDialog();
        // An unpaid result shows a dialog titled with the response's errStr, and the screen stays
        // open until that dialog is dismissed.
        assertEquals("用户取消", shadowOf(unpaidResult).getTitle().toString());
        assertFalse(unpaid.isFinishing());
        unpaidResult.dismiss();
        // Runs the dismiss callback queued on the main looper, which finishes the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unpaid.isFinishing());
        // Dismissing a cancelled payment opens no further activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // a paid result opens the success page
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle paid = new Bundle();
        resp.toBundle(paid);
        // With ERR_OK, the same response finishes the screen at once and opens the success page as
        // a CERT payment.
        assertTrue(deliver(paid).isFinishing());
        assertEquals("CERT", nextStarted(PaySuccessActivity.class).getStringExtra("authType"));

        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(new WXAppExtendObject("ext", "/sdcard/a.txt"));
        req.message.description = "来自微信";
        Bundle shown = new Bundle();
        req.toBundle(shown);
        // A show-message request from WeChat, which is not a pay result, also closes the screen.
        assertTrue(deliver(shown).isFinishing());

        // an intent not from WeChat is not handled, so nothing closes the screen
        assertFalse(start(WXPayResultActivity.class).isFinishing());
    }
}
