/*
 * Builds the identity form and runs the face-verification step for IdentityAuthActivity.
 * setAuthInfo fills the form from the loaded auth record and locks it while the record is under
 * review. The click handler checks that name and ID number are filled in, then either opens the
 * ID-photo screen with the record or asks the activity for a face-check config. The activity
 * passes that config back into openCloudFaceService, which logs into the face SDK and runs the
 * scan. On a passed scan it reads the form again and calls the activity's authIdentity.
 */
package com.evbevio.employeesdate.ui.member;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.AuthInfo;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.util.Calendar;

public class IdentityAuthDelegate extends CommonTitleBarDelegate {

  /**
   * The hint follows the auth state. State 1 shows the rejection text followed by the feedback;
   * state 0 sets the under-review text but leaves it hidden; any other state hides the hint.
   */
  public void setAuthInfo(AuthInfo info) {
    authInfo = info;
    etName.setText(info.getUsername());
    etIdNumber.setText(info.getIdCard());
    etBirthday.setText(info.getBirthday());
    if (info.getAuthState() == 0) {
      tvAuthHint.setVisibility(View.GONE);
      tvAuthHint.setText("审核中");
    } else if (info.getAuthState() == 1) {
      tvAuthHint.setVisibility(View.VISIBLE);
      tvAuthHint.setText("审核未通过\n\n" + info.getAuthFeedback());
    } else {
      tvAuthHint.setVisibility(View.GONE);
    }

    // State 0, under review, makes name and ID read-only. Every other state, including rejection,
    // makes them editable again.
    if (info.getAuthState() == 0) {
      etName.setFocusable(false);
      etName.setFocusableInTouchMode(false);
      etIdNumber.setFocusable(false);
      etIdNumber.setFocusableInTouchMode(false);
    } else {
      etName.setFocusable(true);
      etName.setFocusableInTouchMode(true);
      etIdNumber.setFocusable(true);
      etIdNumber.setFocusableInTouchMode(true);
    }
  }

  /**
   * Null until setAuthInfo runs; the click paths check for that before using it.
   */
  AuthInfo authInfo;

  @BindView(R.id.et_name)
  EditText etName;
  @BindView(R.id.et_id_number)
  EditText etIdNumber;
  @BindView(R.id.et_birthday)
  EditText etBirthday;
  @BindView(R.id.tv_hint)
  TextView tvHint;
  @BindView(R.id.rl_hint)
  RelativeLayout rlHint;
  @BindView(R.id.iv_close)
  ImageView ivClose;
  @BindView(R.id.tv_auth_hint)
  TextView tvAuthHint;

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_identity_auth;
  }

  /**
   * Next and ID-photo share one validation, so both need a non-empty name and ID number before
   * anything is opened or sent.
   */
  @OnClick({R.id.et_birthday, R.id.iv_close, R.id.tv_next, R.id.tv_id_photo})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_next:
      case R.id.tv_id_photo:
        String accountName = etName.getText().toString();
        String accountId = etIdNumber.getText().toString();
        etBirthday.getText().toString();

        if (TextUtils.isEmpty(accountName)) {
          showToast("请输入姓名");
          return;
        }
        if (TextUtils.isEmpty(accountId)) {
          showToast("请输入身份证号");
          return;
        }
        // Writes the typed values into the loaded record so the ID-photo screen receives them.
        // With no record loaded, null is passed on.
        if (authInfo != null) {
          authInfo.setUsername(accountName);
          authInfo.setIdCard(accountId);
        }
        // ID-photo leaves the switch here. Next goes on to ask the activity for a face-check
        // config, and that reply calls openCloudFaceService.
        if (view.getId() == R.id.tv_id_photo) {
          IdentityAuthIDActivity.start(getActivity(), authInfo);
          break;
        }
        ((IdentityAuthActivity) getActivity()).faceCheck(accountName, accountId);
        break;
      case R.id.iv_close:
        rlHint.setVisibility(View.GONE);
        break;
      case R.id.et_birthday:
        // Under review (state 0) the birthday field opens no picker, in line with the locked name
        // and ID fields.
        if (authInfo != null && authInfo.getAuthState() == 0) {
          return;
        }
        DatePicker picker = new DatePicker(getActivity());
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(getActivity(), 10));
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so January gives 0 and becomes 1 for the picker's one-based
        // months.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Choices run from 1970-01-01 up to today, with today preselected.
        picker.setRangeEnd(year, month, day);
        picker.setRangeStart(1970, 1, 1);
        picker.setSelectedItem(year, month, day);
        picker.setResetWhileWheel(false);
        // The picked date is written without zero padding; for example, year 1990, month 3, day 7
        // gives "1990-3-7".
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (pickedYear, pickedMonth, pickedDay) -> etBirthday.setText(pickedYear + "-" + pickedMonth + "-" + pickedDay));
        // Each wheel move rebuilds the title from the moved wheel's text plus the other two
        // current selections, so the title previews the date before it is confirmed.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
          @Override
          public void onYearWheeled(int index, String year) {
            picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
          }

          @Override
          public void onMonthWheeled(int index, String month) {
            picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
          }

          @Override
          public void onDayWheeled(int index, String day) {
            picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
          }
        });
        picker.show();
        break;
    }
  }

  //启动微众刷脸，参数为服务端下发的刷脸配置
  public void openCloudFaceService(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                                   String openApiNonce, String openApiUserId, String openApiSign, FaceVerifyStatus.Mode mode,
                                   String keyLicence) {
    // The SDK gets everything in one Bundle: the server config as a serializable InputData under
    // "inputData", plus display and behaviour flags under their own keys.
    Bundle inputData = new Bundle();
    inputData.putSerializable("inputData", new WbCloudFaceVerifySdk.InputData(
            faceId,
            agreementNo,
            openApiAppId,
            openApiAppVersion,
            openApiNonce,
            openApiUserId,
            openApiSign,
            mode,
            keyLicence));
    //显示刷脸成功页面
    inputData.putBoolean("showSuccessPage", true);
    //显示刷脸失败页面
    inputData.putBoolean("showFailPage", true);
    inputData.putString("colorMode", "black");
    //刷脸视频是否上传(可选)
    inputData.putBoolean("videoUpload", true);
    inputData.putBoolean("enableCloseEyes", true);
    inputData.putBoolean("playVoice", true);
    //刷脸过程对比类型
    inputData.putString("compareType",  "idCard");

    //启动微众刷脸界面
    WbCloudFaceVerifySdk.getInstance().
            initSdk(getActivity(), inputData, new WbCloudFaceVeirfyLoginListner() {
              @Override
              public void onLoginSuccess() {
                Log.i("levin", "onLoginSuccess");
                // The scan starts only after SDK login succeeds; this result listener runs when
                // the scan ends.
                WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(getActivity(), new WbCloudFaceVeirfyResultListener() {
                  @Override
                  public void onFinish(WbFaceVerifyResult result) {
                    // A null result or a failed scan is only logged; the user sees no message and
                    // no request is sent.
                    if (result != null) {
                      if (result.isSuccess()) {
                        Log.d("levin", "刷脸成功!"
                                + "; liveRate=" + result.getLiveRate()
                                + "; similarity=" + result.getSimilarity());
                        //活体检测成功，提交实名认证
                        String accountName = etName.getText().toString();
                        // Name and ID are read again from the fields at this point, and the
                        // activity's authIdentity reply then opens VerifyActivity.
                        String accountId = etIdNumber.getText().toString();
                        ((IdentityAuthActivity) getActivity()).authIdentity(accountName, accountId);
                      } else {
                        WbFaceError error = result.getError();
                        if (error != null) {
                          //刷脸失败
                          Log.d("levin", "刷脸失败！"
                                  + "domain=" + error.getDomain()
                                  + " ;code= " + error.getCode()
                                  + " ;desc=" + error.getDesc()
                                  + ";reason=" + error.getReason());

                          // Errors from the comparison server also log the liveness and similarity
                          // scores.
                          if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                            //对比失败
                            Log.d("levin", "对比失败，liveRate=" + result.getLiveRate()
                                    + "; similarity=" + result.getSimilarity());
                          }

                        } else {
                          Log.e("levin", "sdk返回error为空！");
                        }
                      }
                    } else {
                      Log.e("levin", "sdk返回结果为空！");
                    }
                  }
                });
              }

              @Override
              public void onLoginFailed(WbFaceError error) {
                //登录失败
                Log.i("levin", "onLoginFailed!");
                // A parameter error toasts a parameter message with the SDK description. Any other
                // login error toasts a generic login-failed message with it, and a null error is
                // only logged.
                if (error != null) {
                  Log.d("levin", "登录失败！"
                          + "domain=" + error.getDomain()
                          + " ;code= " + error.getCode()
                          + " ;desc=" + error.getDesc()
                          + ";reason=" + error.getReason());

                  if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                    //传入参数有误
                    Toast.makeText(getActivity(), "传入参数有误！" + error.getDesc(), Toast.LENGTH_SHORT).show();

                  } else {
                    Toast.makeText(getActivity(), "登录刷脸sdk失败！" + error.getDesc(), Toast.LENGTH_SHORT).show();

                  }

                } else {
                  Log.e("levin", "sdk返回error为空！");
                }
              }
            });

  }
}
