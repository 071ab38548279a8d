/*
 * Drives the payment layout for PayFeeActivity. It keeps the indicator icons of the WeChat and
 * Alipay radio buttons in step with their checked state. On a pay click it asks the activity to
 * start the payment that matches the checked button.
 */
package com.evbevio.employeesdate.ui.auth;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;

public class PayFeeDelegate extends CommonTitleBarDelegate implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.tv_pay_amount)
    TextView tv_pay_amount;

    @BindView(R.id.btn_pay)
    TextView btn_pay;

    @BindView(R.id.rb_pay_wx)
    RadioButton rb_pay_wx;

    @BindView(R.id.rb_pay_zfb)
    RadioButton rb_pay_zfb;

    /**
     * Package-visible so PayFeeActivity can write the config's description and title into these
     * views directly.
     */
    @BindView(R.id.tv_pay_desc)
    TextView tv_pay_desc;

    @BindView(R.id.tv_pay_title)
    TextView tv_pay_title;

    @BindView(R.id.tv_remain_time)
    TextView tv_remain_time;

    @Override
    public void initWidget() {
        super.initWidget();
        // One listener serves both buttons, and each change redraws both, so the button that lost
        // its check also gets the unchecked icon.
        rb_pay_wx.setOnCheckedChangeListener(this);
        rb_pay_zfb.setOnCheckedChangeListener(this);
    }

    public void setPayAmount(String amount) {
        tv_pay_amount.setText(amount);
    }

    @OnClick({R.id.btn_pay})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_pay) {

            // With neither button checked, the user is asked to choose. If both are checked,
            // WeChat wins because it is tested first.
            if (!rb_pay_zfb.isChecked() && !rb_pay_wx.isChecked()) {
                showToast("请选择支付方式");
            } else {
                // getActivity must return a PayFeeActivity here or the cast throws. "wechat" and
                // "ali" are the pay types passed on to UserLogic.
                if (rb_pay_wx.isChecked()) {
                    ((PayFeeActivity) getActivity()).payForCertWx("wechat");
                } else {
                    ((PayFeeActivity) getActivity()).payForCertAli("ali");
                }
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pay_fee;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The left drawable is the provider logo and the right one is the indicator chosen from
        // the current state. 0 means no drawable at the top and bottom.
        rb_pay_wx.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.icon_wx, 0,
                rb_pay_wx.isChecked() ? R.mipmap.icon_radio_checked : R.mipmap.icon_radio_unchecked, 0);
        rb_pay_zfb.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.icon_zfb, 0,
                rb_pay_zfb.isChecked() ? R.mipmap.icon_radio_checked : R.mipmap.icon_radio_unchecked, 0);
    }

}
