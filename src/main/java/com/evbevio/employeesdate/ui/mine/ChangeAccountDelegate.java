/*
 * Builds the bind-or-change form for a phone number or email and validates it before calling the
 * hosting ChangeAccountActivity. initWidget reads type and state from the Intent and shows either
 * the first-time input or the new-value input; onViewClicked reads whichever field is shown to
 * request a code or submit old value, new value, code and type. After a code is sent the activity
 * calls refreshGetCodeView, which runs a once-per-second countdown on the send button.
 */
package com.evbevio.employeesdate.ui.mine;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.UserInfo;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;

public class ChangeAccountDelegate extends CommonTitleBarDelegate {
  /**
   * Values of the Intent's state extra; any value other than STATE_SET is treated as an edit.
   */
  public static int STATE_SET = 0;//首次设置
  public static int STATE_EDIT = 1;//修改

  /**
   * Values of the Intent's type extra; any type not equal to TYPE_MOBILE takes the email branches.
   */
  public static String TYPE_MOBILE = "phone";
  public static String TYPE_EMAIL = "email";
  @BindView(R.id.tv_title_text)
  TextView tvTitleText;//页面标题
  @BindView(R.id.tv_tip_text)
  TextView tvTipText;
  @BindView(R.id.ll_top_layout)
  LinearLayout llTopLayout;//页签布局
  @BindView(R.id.iv_type_icon)
  ImageView ivTypeIcon;
  @BindView(R.id.tv_account_tip)
  TextView tvAccountTip;
  @BindView(R.id.tv_account_text)
  TextView tvAccountText;//原手机号
  @BindView(R.id.ll_mobile_set)
  LinearLayout llMobileSet;
  @BindView(R.id.et_mobile_set)
  EditText etMobileSet;

  @BindView(R.id.ll_email_set)
  LinearLayout llEmailSet;
  @BindView(R.id.et_email_set)
  EditText etEmailSet;

  @BindView(R.id.ll_container_mobile)
  LinearLayout llContainerMobile;
  @BindView(R.id.et_mobile_new)
  EditText etMobileNew;//新手机号
  @BindView(R.id.ll_container_email)
  LinearLayout llContainerEmail;
  @BindView(R.id.et_email_new)
  EditText etEmailNew;//新邮箱

  @BindView(R.id.et_code)
  EditText etCode;//验证码
  @BindView(R.id.tv_send_code)
  TextView tvSendCode;//发送验证码
  @BindView(R.id.tv_sure)
  TextView tvSure;//确定
  @BindView(R.id.ll_sure)
  LinearLayout llSure;

  /**
   * Replaced in initWidget by the Intent's type extra, which must be present because it is
   * dereferenced there.
   */
  String type = TYPE_MOBILE;
  int state;

  private Handler timeHandler = new Handler();
  private int timeCount = 60;
  private Runnable timeRun = new Runnable() {
    @Override
    public void run() {
      tvSendCode.setText(timeCount + "s");
      timeCount--;
      tvSendCode.setSelected(false);
      tvSendCode.setEnabled(false);
      // Posting before the zero check lets that check cancel this very post with removeCallbacks.
      timeHandler.postDelayed(timeRun, 1000);
      if (timeCount <= 0) {
        timeHandler.removeCallbacks(timeRun);
        tvSendCode.setText(getString(R.string.auth_send_code));
        tvSendCode.setSelected(true);
        tvSendCode.setEnabled(true);
        timeCount = 60;
      }
    }
  };

  @Override
  public void initWidget(Intent intent) {
    super.initWidget(intent);
    type = intent.getStringExtra("type");
    state = intent.getIntExtra("state", STATE_SET);

    // Mobile hides the email container in both states; first-time set also swaps the tab row for
    // the tip and uses llSure instead of tvSure to submit.
    if (type.equals(TYPE_MOBILE)) {
      llContainerEmail.setVisibility(View.GONE);
      if (state == STATE_SET) {
        tvTitleText.setText("手机号绑定");
        tvTipText.setVisibility(View.VISIBLE);
        llTopLayout.setVisibility(View.GONE);
        llMobileSet.setVisibility(View.VISIBLE);
        llContainerMobile.setVisibility(View.GONE);
        tvSure.setVisibility(View.GONE);
        llSure.setVisibility(View.VISIBLE);
      } else {
        ivTypeIcon.setImageResource(R.mipmap.icon_account_phone);
        tvAccountTip.setText("已绑定手机号");
        tvTitleText.setText(R.string.mine_change_phone);
        llMobileSet.setVisibility(View.GONE);
        llContainerMobile.setVisibility(View.VISIBLE);
        // If cached user info has no phone, the label keeps its layout text, and that text is
        // later sent as the old account.
        UserInfo userInfo = AppDroid.Companion.get().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone())) {
          tvAccountText.setText(userInfo.getPhone());
        }
      }
    } else {
      ivTypeIcon.setImageResource(R.mipmap.icon_account_email);
      llContainerMobile.setVisibility(View.GONE);
      if (state == STATE_SET) {
        tvTitleText.setText("绑定邮箱");
        llEmailSet.setVisibility(View.VISIBLE);
        llContainerEmail.setVisibility(View.GONE);
        tvAccountTip.setVisibility(View.GONE);
        // In set state foreAccount is sent as null, so this placeholder is never submitted.
        tvAccountText.setText("暂无绑定的邮箱");
      } else {
        tvTitleText.setText(R.string.mine_change_email);
        tvAccountTip.setText("已绑定邮箱");
        llEmailSet.setVisibility(View.GONE);
        llContainerEmail.setVisibility(View.VISIBLE);
        UserInfo userInfo = AppDroid.Companion.get().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getEmail())) {
          tvAccountText.setText(userInfo.getEmail());
        }
      }
    }
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_change_account;
  }

  @OnClick({R.id.tv_send_code, R.id.tv_sure, R.id.ll_sure})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_send_code://发送验证码
        // The field read follows the same state split as initWidget, so the code goes to whichever
        // input is visible.
        if (type.equals(TYPE_MOBILE)) {
          String mobile;
          if (state == STATE_SET) {
            mobile = etMobileSet.getText().toString();
          } else {
            mobile = etMobileNew.getText().toString();
          }
          if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
          }
          ((ChangeAccountActivity) getActivity()).sms(mobile, "2");
        } else {
          String email;
          if (state == STATE_SET) {
            email = etEmailSet.getText().toString();
          } else {
            email = etEmailNew.getText().toString();
          }
          if (TextUtils.isEmpty(email)) {
            showToast("请输入邮箱");
            return;
          }
          ((ChangeAccountActivity) getActivity()).email(email, "2");
        }
        break;
      case R.id.tv_sure:
      case R.id.ll_sure:
        // 重置账号
        String account;
        String foreAccount;
        if (type.equals(TYPE_MOBILE)) {
          if (state == STATE_SET) {
            foreAccount = null;
            account = etMobileSet.getText().toString();
            if (TextUtils.isEmpty(account)) {
              showToast("请输入手机号");
              return;
            }
          } else {
            // In edit mode the old value is taken from the displayed label, not read from user
            // info again.
            foreAccount = tvAccountText.getText().toString();
            account = etMobileNew.getText().toString();
            if (TextUtils.isEmpty(account)) {
              showToast("请输入新手机号");
              return;
            }
          }
        } else {
          if (state == STATE_SET) {
            foreAccount = null;
            account = etEmailSet.getText().toString();
            if (TextUtils.isEmpty(account)) {
              showToast("请输入邮箱");
              return;
            }
          } else {
            foreAccount = tvAccountText.getText().toString();
            account = etEmailNew.getText().toString();
            if (TextUtils.isEmpty(account)) {
              showToast("请输入新邮箱");
              return;
            }
          }
        }
        // The code is checked last, so an empty account field is reported first.
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
          showToast("请输入验证码");
          return;
        }

        ((ChangeAccountActivity) getActivity()).resetAccount(foreAccount,
            account, code, type);
        break;
    }
  }

  /**
   * Posting immediately shows 60s at once rather than after a second.
   */
  public void refreshGetCodeView() {
    timeHandler.post(timeRun);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removing the pending tick stops the countdown from touching views after the screen is gone.
    timeHandler.removeCallbacks(timeRun);
  }
}
