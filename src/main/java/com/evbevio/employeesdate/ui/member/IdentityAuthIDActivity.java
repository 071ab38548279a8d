/*
 * Handles the ID-photo step of identity checking. It takes an image chosen in the picture
 * selector, uploads it as a multipart file and hands the upload reply to its delegate. Submitting
 * the edited record through authenticationEdit leads to checkSubmit on success. The check state
 * then decides whether the tips dialog or VerifyActivity appears. Failures of these three requests
 * hide progress and toast the server message.
 */
package com.evbevio.employeesdate.ui.member;

import android.content.Context;
import android.content.Intent;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.AuthInfo;
import com.evbevio.employeesdate.api.bean.CheckInfo;
import com.evbevio.employeesdate.api.response.UploadRes;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.CommonLogic;
import com.evbevio.employeesdate.logic.UserLogic;
import com.evbevio.employeesdate.ui.widget.dialog.CheckTipsDialog;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IdentityAuthIDActivity extends BaseActivity<IdentityAuthIDDelegate> {

  CommonLogic commonLogic;
  UserLogic userLogic;

  /**
   * The record goes under the "info" extra; the identity form passes null here when no record was
   * loaded.
   */
  public static void start(Context context, AuthInfo data) {
    Intent intent = new Intent(context, IdentityAuthIDActivity.class);
    intent.putExtra("info", data);
    context.startActivity(intent);
  }

  @Override
  protected Class<IdentityAuthIDDelegate> getDelegateClass() {
    return IdentityAuthIDDelegate.class;
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    this.userLogic = this.findLogic(new UserLogic(this));
    this.commonLogic = this.findLogic(new CommonLogic(this));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a successful result for the picture-selector request is handled. The first selected
    // item is used, and its cropped path is preferred when it was cropped.
    if (resultCode == RESULT_OK) {
      //图片选择请求码
      if (PictureConfig.CHOOSE_REQUEST == requestCode) {
        List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
        LocalMedia media = selectList.get(0);
        String path;
        if (media.isCut()) {
          path = media.getCutPath();
        } else {
          path = media.getRealPath();
        }
        upload(path);
      }
    }
  }

  public void authenticationEdit(AuthInfo info) {
    viewDelegate.showProgress();
    userLogic.authenticationEdit(info);
  }

  public void checkSubmit() {
    userLogic.checkSubmit();
  }

  @Override
  protected void onSuccess(int what, Object result, String successCode) {
    super.onSuccess(what, result, successCode);
    switch (what) {
      case R.id.user_checkSubmit: {
        viewDelegate.hideProgress();
        CheckInfo checkInfo = (CheckInfo) result;
        // State 1 shows the tips dialog and state 2 opens VerifyActivity; any other value only
        // hides progress.
        if (checkInfo.getCheckState() == 1) {
          CheckTipsDialog.show(this, checkInfo);
        } else if (checkInfo.getCheckState() == 2) {
          VerifyActivity.start(IdentityAuthIDActivity.this);
        }
        break;
      }
      // The progress shown by authenticationEdit stays up here until the checkSubmit reply hides
      // it.
      case R.id.user_authenticationEdit: {
        checkSubmit();
        break;
      }
      // The UploadRes reply goes to the delegate, which shows the uploaded image.
      case R.id.common_upload: {
        viewDelegate.hideProgress();
        UploadRes res = (UploadRes) result;
        viewDelegate.setUploadRes(res);
        break;
      }
    }
  }

  @Override
  protected void onFailure(int what, Object data, String errCode, String message) {
    super.onFailure(what, data, errCode, message);
    switch (what) {
      case R.id.user_authenticationEdit:
      case R.id.user_checkSubmit:
      case R.id.common_upload: {
        viewDelegate.hideProgress();
        viewDelegate.showToast(message);
        break;
      }
    }
  }

  public void upload(String path) {
    viewDelegate.showProgress();
    File file = new File(path);//图片地址
    // The file body goes into a form part named "file" with the file's own name, and the
    // common_upload case handles the reply.
    RequestBody requestBody = MultipartBody.create(MultipartBody.FORM, file);
    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);//这里添加了multipart/form-data;

    commonLogic.upload(part);
  }
}
