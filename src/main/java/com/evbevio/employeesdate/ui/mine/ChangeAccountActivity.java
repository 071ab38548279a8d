/*
 * Hosts the screen for binding or changing a phone number or email: it reads the auth flag from
 * its launch Intent, and the delegate calls its methods to request codes or submit the change.
 * Each request shows progress and goes through UserLogic or CommonLogic, whose results come back
 * through onSuccess and onFailure keyed by task id, where progress is hidden and the delegate
 * updated.
 */
package com.evbevio.employeesdate.ui.mine;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.CommonLogic;
import com.evbevio.employeesdate.logic.UserLogic;
import com.evbevio.employeesdate.ui.home.HomeActivity;

public class ChangeAccountActivity extends BaseActivity<ChangeAccountDelegate> {
  UserLogic userLogic;
  CommonLogic commonLogic;
  /**
   * Read once in onCreate; when true, a successful reset opens the home screen before this one
   * finishes.
   */
  boolean auth;

  public static void start(Context ac, String type, int state) {
    Intent intent = new Intent(ac, ChangeAccountActivity.class);
    intent.putExtra("type", type);
    intent.putExtra("state", state);
    ac.startActivity(intent);
  }

  /**
   * Same as the three-argument start but also sets auth; the other overload leaves it absent, so
   * onCreate reads false.
   */
  public static void start(Context ac, String type, int state, boolean auth) {
    Intent intent = new Intent(ac, ChangeAccountActivity.class);
    intent.putExtra("type", type);
    intent.putExtra("state", state);
    intent.putExtra("auth", auth);
    ac.startActivity(intent);
  }

  @Override
  protected Class<ChangeAccountDelegate> getDelegateClass() {
    return ChangeAccountDelegate.class;
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    userLogic = findLogic(new UserLogic(this));
    commonLogic = findLogic(new CommonLogic(this));
    auth = getIntent().getBooleanExtra("auth", false);
  }

  //发送验证码
  public void sms(String accountNumber, String type) {
    viewDelegate.showProgress();
    commonLogic.sms(accountNumber, type);
  }

  //获取邮箱验证码
  public void email(String accountNumber, String type) {
    viewDelegate.showProgress();
    commonLogic.email(accountNumber, type);
  }

  //重置账号
  public void resetAccount(String foreAccount, String account, String code, String type) {
    viewDelegate.showProgress();
    userLogic.resetAccount(foreAccount, account, code, type);
  }

  //修改手机号
  public void mobilePhoneEdit(String newNumber, String oldNumber, String verifiedCode) {
    viewDelegate.showProgress();
    userLogic.mobilePhoneEdit(newNumber, oldNumber, verifiedCode);
  }

  //修改邮箱
  public void emailEdit(String newNumber, String oldNumber, String verifiedCode) {
    viewDelegate.showProgress();
    userLogic.emailEdit(newNumber, oldNumber, verifiedCode);
  }

  @Override
  protected void onSuccess(int taskId, Object result, String code) {
    super.onSuccess(taskId, result, code);
    switch (taskId) {
      case R.id.user_resetAccount:
        viewDelegate.hideProgress();
        // With auth set, home is launched first, so finishing leaves the user on the home screen.
        if (auth) {
          HomeActivity.start(this);
        }
        finish();
        break;
      // A sent SMS code starts the delegate's 60-second resend countdown.
      case R.id.common_sms:
        viewDelegate.hideProgress();
        viewDelegate.refreshGetCodeView();
        break;
    }
  }

  @Override
  protected void onFailure(int taskId, Object result, String errorCode, String errorMsg) {
    super.onFailure(taskId, result, errorCode, errorMsg);
    switch (taskId) {
      // Both failures share one path: hide progress and toast the server message.
      case R.id.user_resetAccount:
      case R.id.common_sms:
        viewDelegate.hideProgress();
        viewDelegate.showToast(errorMsg);
        break;
    }
  }
}
