/*
 * Runs the profile-completion screen: it loads a check message, uploads a new avatar and submits
 * the profile for review. The avatar path is a chain of steps. The picker result triggers a
 * multipart upload, and the upload reply gives a resized location. That location is sent through
 * editBaseInfo as {"avatarCheck": location}, and success posts notify_avatar. Submitting for
 * review routes by the returned check state. Back navigation is refused until the delegate reports
 * the profile as complete. When the screen is opened from registration, the initial check-state
 * query is skipped.
 */
package com.evbevio.employeesdate.ui.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.CheckInfo;
import com.evbevio.employeesdate.api.bean.InfoRule;
import com.evbevio.employeesdate.api.response.UploadRes;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.base.util.EventUtils;
import com.evbevio.employeesdate.logic.CommonLogic;
import com.evbevio.employeesdate.logic.UserLogic;
import com.evbevio.employeesdate.ui.widget.dialog.CheckTipsDialog;

import java.io.File;
import java.util.List;

import library.common.util.LogUtils;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInformationActivity extends BaseActivity<MyInformationDelegate> {
    /**
     * Read from the intent and passed on to IdentityAuthActivity after a submit.
     */
    boolean isFromRegister = false;
    UserLogic userLogic;
    CommonLogic commonLogic;
    /**
     * Path of the last picked image, either the cropped copy or the original.
     */
    String imgPath;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyInformationActivity.class);
        context.startActivity(intent);
    }

    /**
     * The one-argument start sets no extra, which reads as false.
     */
    public static void start(Context context, boolean isFromRegister) {
        Intent intent = new Intent(context, MyInformationActivity.class);
        intent.putExtra("isFromRegister", isFromRegister);
        context.startActivity(intent);
    }

    @Override
    protected Class<MyInformationDelegate> getDelegateClass() {
        return MyInformationDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        isFromRegister = getIntent().getBooleanExtra("isFromRegister", false);
        commonLogic = findLogic(new CommonLogic(this));
        userLogic = findLogic(new UserLogic(this));
        // With swipe-back off, the system back goes through onBackPressed below and its
        // completeness check.
        setSwipeBackEnable(false);
        if (!isFromRegister) {
            // The reply is handled under user_show_checkSubmit, which shows the tips dialog only
            // for check state 0.
            showCheckSubmit();
        }
        infoRule();
    }

    public void infoRule() {
        commonLogic.infoRule();
    }

    public void checkSubmit() {
        viewDelegate.showProgress();
        userLogic.checkSubmit();
    }

    public void showCheckSubmit() {
        userLogic.showCheckSubmit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 201: avatar picker request
        if (resultCode == Activity.RESULT_OK && 201 == requestCode) {
            // Only the first selected item is used, preferring its cropped copy when it was cut.
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            LocalMedia media = result.get(0);
            imgPath = media.isCut() ? media.getCutPath() : media.getRealPath();
            // The call only logs the file size here; the upload takes the name from the File
            // itself.
            getFileName("file://" + imgPath);
            LogUtils.d("imgPath = " + imgPath);
            upload(imgPath);
        }
    }

    public String getFileName(String strPath) {
        String filePath = null;
        if (TextUtils.isEmpty(strPath)) {
            LogUtils.e("file", "file path is empty!");
            return "";
        }
        Uri uri = Uri.parse(strPath);
        filePath = uri.getPath();
        File file = new File(filePath);
        LogUtils.d("pic length", file.length() + "");
        return file.getName();
    }


    /**
     * Builds one multipart part named "file" carrying the file's name; progress shown here stays
     * up through the editBaseInfo step and is hidden in the user_editBaseInfo reply.
     */
    public void upload(String filePath) {
        viewDelegate.showProgress();
        File file = new File(filePath);
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MultipartBody.FORM, file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        commonLogic.upload(body);
    }


    public void editBaseInfo(String json) {
        userLogic.editBaseInfo(json);
    }



    @Override
    protected void onResponse(Message msg) {
        // A refresh_userInfo message reloads the delegate's user info; every other message goes to
        // the base class.
        if (msg.what == R.id.refresh_userInfo) {
            viewDelegate.refreshUserInfo();
        } else {
            super.onResponse(msg);
        }
    }

    @Override
    protected void onSuccess(int requestCode, Object result, String code) {
        super.onSuccess(requestCode, result, code);
        switch (requestCode) {
            case R.id.common_infoRule:
                viewDelegate.hideProgress();
                InfoRule res = (InfoRule) result;
                viewDelegate.tvCheckMsg.setText(res.getCheckMsg());
                break;
            case R.id.common_upload:
                // Upload success does not hide progress, because it goes straight on to saving the
                // new avatar location.
                UploadRes uploadRes = (UploadRes) result;
                String resizeLocation = uploadRes.getResizeLocation();
                try {
                    JSONObject json = new JSONObject();
                    json.put("avatarCheck", resizeLocation);
                    editBaseInfo(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.user_show_checkSubmit:
                viewDelegate.hideProgress();
                CheckInfo checkInfo = (CheckInfo) result;
                // Only check state 0 shows the tips dialog; any other state does nothing.
                if (checkInfo.getCheckState() == 0) {
                    CheckTipsDialog.show(this, checkInfo);
                }
                break;
            case R.id.user_checkSubmit:
                viewDelegate.hideProgress();
                CheckInfo submitCheckInfo = (CheckInfo) result;
                // State 0 keeps the user here with the dialog; states 2 and 1 open the verify or
                // identity screen and finish this one, and other values only hide progress.
                if (submitCheckInfo.getCheckState() == 0) {
                    CheckTipsDialog.show(this, submitCheckInfo);
                } else if (submitCheckInfo.getCheckState() == 2) {
                    VerifyActivity.start(this);
                    finish();
                } else if (submitCheckInfo.getCheckState() == 1) {
                    IdentityAuthActivity.start(this, isFromRegister);
                    finish();
                }
                break;
            case R.id.user_editBaseInfo:
                viewDelegate.hideProgress();
                // Tells other screens that the avatar changed.
                EventUtils.postMessage(R.id.notify_avatar );
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode, Object result, String code, String message) {
        super.onFailure(requestCode, result, code, message);
        switch (requestCode) {
            // user_show_checkSubmit is not listed, so a failure of the initial check query shows
            // nothing.
            case R.id.common_infoRule:
            case R.id.common_upload:
            case R.id.user_editBaseInfo:
            case R.id.user_checkSubmit:

                viewDelegate.hideProgress();
                viewDelegate.showToast(message);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored, with no message, until isPerfectImf returns true.
        if(viewDelegate.isPerfectImf())super.onBackPressed();
    }
}
