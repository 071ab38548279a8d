package com.evbevio.employeesdate.ui.auth;

import android.app.AlertDialog;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.base.util.EventUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives WeChat SDK callbacks. Both the request path and the response path finish the activity
 * once handled; an unpaid pay response first shows its result.
 */
public class WXPayResultActivity extends BaseActivity<WXPayResultDelegate> implements IWXAPIEventHandler {


    @Override
    protected Class<WXPayResultDelegate> getDelegateClass() {
        return  WXPayResultDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The OpenSDK reads WeChat's result from the intent and calls onReq or onResp.
        WXAPIFactory.createWXAPI(this, PayFeeActivity.wxAppId).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Only the show-message request type is handled. Any other type falls through to finish().
        switch (baseReq.getType()) {
            // message shown from WeChat
            case 4:
                showMsg((ShowMessageFromWX.Req) baseReq);
                break;
        }
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.getType()) {
            // pay response
            case 5:
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    EventUtils.postMessage(R.id.finish_prepay_page);
                    PaySuccessActivity.start(this, "CERT");
                } else {
                    // The unpaid result is shown; closing the dialog closes the activity.
                    new AlertDialog.Builder(this).setTitle(baseResp.errStr).setOnDismissListener(dialog -> finish()).show();
                    return;
                }
                break;
            default:
                break;
        }
        // Every other response closes the activity at once.
        finish();
    }

    private void showMsg(ShowMessageFromWX.Req req) {
        WXMediaMessage wxMsg = req.message;
        // The cast assumes the media object is a WXAppExtendObject. Any other type throws
        // ClassCastException.
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

        String description = wxMsg.description;
        String extInfo = obj.extInfo;
        String filePath = obj.filePath;

        finish();
    }
}
