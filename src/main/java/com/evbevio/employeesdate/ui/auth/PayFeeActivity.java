/*
 * Runs the paid certification screen. On creation it fetches a server config whose JSON supplies
 * the amount, description and title, then waits for PayFeeDelegate to call payForCertWx or
 * payForCertAli. Each asks UserLogic for an order, and the reply arrives in onSuccess under the
 * matching task id. wxPay sends a PayReq to the WeChat app; aliPay runs the Alipay SDK on a worker
 * thread and hands its result map to mHandler on the main thread. An Alipay status of 9000 posts
 * finish_prepay_page and opens PaySuccessActivity, and any failed request shows the server's
 * description as a toast.
 */
package com.evbevio.employeesdate.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.AliPayData;
import com.evbevio.employeesdate.api.bean.AliPayParams;
import com.evbevio.employeesdate.api.bean.ConfigInfo;
import com.evbevio.employeesdate.api.bean.WxPayData;
import com.evbevio.employeesdate.api.bean.WxPayParams;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.base.util.EventUtils;
import com.evbevio.employeesdate.logic.CommonLogic;
import com.evbevio.employeesdate.logic.UserLogic;
import com.evbevio.employeesdate.ui.auth.entity.PayResult;
import com.evbevio.employeesdate.util.AliPayUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayFeeActivity extends BaseActivity<PayFeeDelegate> {
    CommonLogic commonLogic;
    UserLogic userLogic;

    @Override
    protected Class<PayFeeDelegate> getDelegateClass() {
        return PayFeeDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Both logic objects must exist before payForCertConfig below, because it calls
        // commonLogic.
        userLogic = findLogic(new UserLogic(this));
        commonLogic = findLogic(new CommonLogic(this));
        payForCertConfig();
    }

    /**
     * Both objects are created per payment in wxPay. The static wxAppId holds the app id of the
     * most recent WeChat order and is shared by all instances of this class.
     */
    IWXAPI msgApi;
    PayReq req;
    public static String wxAppId;


    //本地wx调起
    public void payForCertWx(String payType) {
        // The order does not come back as a return value; it arrives later in onSuccess under
        // pay_for_cert_wx.
        selectedPay = payType;
        userLogic.payForCertWx(payType);
    }

    //wx调起
    private void wxPay(WxPayParams data) {
        // A null order body ends here with a toast instead of building a request with empty
        // fields.
        if (data == null) {
            viewDelegate.showToast("微信支付异常，请重试");
            return;
        }

        req = new PayReq();
        // The API object is created from the app id in the server's order rather than from a fixed
        // constant.
        msgApi = WXAPIFactory.createWXAPI(PayFeeActivity.this, data.getAppid());

        // 微信支持支付的最低 SDK 版本
        boolean isPaySupported = msgApi.getWXAppSupportAPI() >= 570425345;
        // Stops before sendReq; the toast covers both a missing WeChat client and one that is too
        // old.
        if (!isPaySupported) {
            viewDelegate.showToast("您没有安装微信或微信版本过低");
            return;
        }
        wxAppId = data.getAppid();
        req.appId = wxAppId;
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        // The package field is a fixed string the WeChat SDK expects for app payments, not a value
        // taken from the server.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = data.getNoncestr();
        // PayReq stores the timestamp as a String, so the order's numeric value is converted here.
        req.timeStamp = String.valueOf(data.getTimestamp());
        req.sign = data.getSign();
        // sendReq only hands the request to WeChat; the payment outcome does not return to this
        // method.
        msgApi.sendReq(req);
    }

    String selectedPay;

    //本地ali调起
    public void payForCertAli(String payType) {
        viewDelegate.showProgress();
        selectedPay = payType;
        userLogic.payForCertAli(payType);
    }

    //支付宝调起
    private void aliPay(AliPayParams data) {
        // The server's order params are flattened into the single order string that payV2 takes.
        String orderStr = AliPayUtils.buildOrderParam(AliPayUtils.buildOrderParamMap(data));
        // payV2 blocks until the user leaves the Alipay flow, so it runs off the main thread. Its
        // result map goes to mHandler, and only there is the UI touched.
        Runnable payRunnable = () -> {
            //构造PayTask 对象
            PayTask alipay = new PayTask(PayFeeActivity.this);
            //调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderStr, true);
            Log.i("tag", result.toString());
            Message msg = new Message();
            // what is set to 1, but handleMessage never checks it and treats every message as a
            // pay result.
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 在子线程中调用
        new Thread(payRunnable).start();
    }

    /**
     * Created when the activity is constructed on the main thread, so handleMessage runs there and
     * can update views. msg.obj must be the Map returned by payV2.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();

            // For example, resultStatus "6001" skips the first two branches and shows the
            // cancellation toast. A missing status matches none of the three values and lands on
            // the failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                // 判断resultStatus 为9000则代表支付成功
                EventUtils.postMessage(R.id.finish_prepay_page);
                PaySuccessActivity.start(PayFeeActivity.this, "CERT");
            } else if (TextUtils.equals(resultStatus, "8000")) {
                viewDelegate.showToast("支付状态异常，请稍后重新查询");
            } else if (TextUtils.equals(resultStatus, "6001")) {
                viewDelegate.showToast("你已取消订单");
            } else {
                // 其他值判断为支付失败
                viewDelegate.showToast("订单支付失败，请重新支付");
            }
        }
    };

    public void payForCertConfig() {
        viewDelegate.showProgress();
        // The reply arrives in onSuccess under common_config, where the progress is hidden again.
        commonLogic.config();
    }

    @Override
    protected void onSuccess(int taskId, Object result, String result_code) {
        super.onSuccess(taskId, result, result_code);
        switch (taskId) {
            case R.id.common_config:
                // Progress is hidden before the null checks, so an empty config leaves the
                // layout's default text without a spinner.
                viewDelegate.hideProgress();
                ConfigInfo configInfo = (ConfigInfo) result;
                if (configInfo == null) return;
                ConfigInfo.Info certPayConfig = configInfo.getCertPayConfig();
                if (certPayConfig == null) return;
                String keyValue = certPayConfig.getKeyValue();
                if (TextUtils.isEmpty(keyValue)) return;
                // keyValue holds a JSON object, e.g.
                // {"money":"99","pagePayExplain":"a","pageTitle":"b"}, which sets the amount, then
                // the description, then the title. getString throws on a missing key, so fields
                // set before that key keep their new text and the rest stay as they were.
                try {
                    JSONObject jo = new JSONObject(keyValue);
                    viewDelegate.setPayAmount(jo.getString("money"));
                    viewDelegate.tv_pay_desc.setText(jo.getString("pagePayExplain"));
                    viewDelegate.tv_pay_title.setText(jo.getString("pageTitle"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.pay_for_cert_wx:
                viewDelegate.hideProgress();
                WxPayData wxPayData = (WxPayData) result;
                if (wxPayData == null) return;
                // getData may be null; wxPay handles that case with a toast.
                wxPay(wxPayData.getData());
                break;
            case R.id.pay_for_cert_ali:
                viewDelegate.hideProgress();
                AliPayData aliPayData = (AliPayData) result;
                if (aliPayData == null) return;
                // The outcome of this payment arrives later in mHandler, not through onSuccess.
                aliPay(aliPayData.getData());
                break;
        }
    }

    @Override
    protected void onFailure(int taskId, Object result, String result_code, String result_desc) {
        super.onFailure(taskId, result, result_code, result_desc);
        // Any failed task, whether the config or either order, ends the same way: progress hidden
        // and the server's description shown.
        viewDelegate.hideProgress();
        viewDelegate.showToast(result_desc);
    }

    /**
     * Needs no extras, because onCreate loads the config itself.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PayFeeActivity.class);
        context.startActivity(starter);
    }
}
