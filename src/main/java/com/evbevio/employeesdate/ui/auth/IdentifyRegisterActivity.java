/*
 * Collects three groups of verification images (provident fund or social security, education,
 * other proof), uploads the images picked on this screen, and submits their server paths for
 * certification. onCreate requests the certification config, and its reply fills the view and
 * shows whatever images the three lists already hold. A picker result arrives in onActivityResult,
 * which stores its request code in `type` and uploads the files. The upload reply then appends the
 * returned server locations to the list that `type` selects. submitAuth checks the required groups
 * and submits; on success the auth check reply routes to the pay-fee, home, verify or
 * register-check screen, and delete messages from the view remove a path from the lists.
 */
package com.evbevio.employeesdate.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.AuthCheckResult;
import com.evbevio.employeesdate.api.bean.CertAuthResponse;
import com.evbevio.employeesdate.api.bean.IdentifyResult;
import com.evbevio.employeesdate.api.bean.PopupConfig;
import com.evbevio.employeesdate.api.bean.PopupItem;
import com.evbevio.employeesdate.api.bean.UploadImage;
import com.evbevio.employeesdate.api.response.UploadRes;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.base.util.EventUtils;
import com.evbevio.employeesdate.logic.CommonLogic;
import com.evbevio.employeesdate.logic.UserLogic;
import com.evbevio.employeesdate.ui.home.HomeActivity;
import com.evbevio.employeesdate.ui.member.VerifyActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IdentifyRegisterActivity extends BaseActivity<IdentifyRegisterDelegate> {

    CommonLogic commonLogic;

    UserLogic userLogic;

    /**
     * Request code of the latest successful picker result, or -1 until one arrives. The upload
     * reply reads it to choose the target list, so it names the group of the most recent pick at
     * the time that reply is handled.
     */
    int type = -1;

    /**
     * The string keys "providentFundImgs", "educationImgs" and "backUpImgs" map to these three
     * lists in isCompleted, refreshImageData and getUploadImageListByType.
     */
    private List<UploadImage> uploadFundImageList = new ArrayList<>();//公积金或社保
    private List<UploadImage> uploadEducationImageList = new ArrayList<>();//教育学历
    private List<UploadImage> uploadBackImageList = new ArrayList<>();//其他证明


    public static void start(Context context) {
        Intent intent = new Intent(context, IdentifyRegisterActivity.class);
        context.startActivity(intent);
    }

    /**
     * 携带认证结果启动
     */
    public static void start(Context context, IdentifyResult result) {
        Intent intent = new Intent(context, IdentifyRegisterActivity.class);
        intent.putExtra("identifyResult", result);
        context.startActivity(intent);
    }

    @Override
    protected Class<IdentifyRegisterDelegate> getDelegateClass() {
        return IdentifyRegisterDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        commonLogic = findLogic(new CommonLogic(this));

        userLogic = findLogic(new UserLogic(this));

        // The reply is handled in onSuccess under R.id.auth_config.
        authConfig();
    }

    private void authConfig() {
        userLogic.certAuthConfig();
    }

    public void authCheck() {
        // Called after a successful submit; the reply is routed in onSuccess under
        // R.id.auth_check.
        userLogic.authCheck();
    }

    /**
     * 加载认证缴费提示
     */
    public void loadCertPayTip() {
        // The reply is handled under R.id.auth_popup_config, where only the item keyed
        // "certPayTips" reaches the view.
        commonLogic.authPopupConfig();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks change nothing. The request code doubles as the image group, matching
        // the delegate's FUND, EDUCATION and BACK request codes.
        if (resultCode == RESULT_OK) {
            viewDelegate.dismissAvatarDialog();
            type = requestCode;
            multipleUpload(PictureSelector.obtainSelectorList(data));
        }
    }

    public void multipleUpload(List<LocalMedia> mediaList) {
        // The progress shown here is hidden by the common_multipleUpload success branch or by
        // onFailure.
        viewDelegate.showProgress();

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // Every picked media becomes one "file" form part, so the server receives all of them in
        // one request.
        for (int i = 0; i < mediaList.size(); i++) {
            LocalMedia localMediaItem = mediaList.get(i);
            String uploadPath = "";
            // A cropped image is uploaded from its crop output rather than from the source file.
            if (localMediaItem.isCut()) {
                uploadPath = localMediaItem.getCutPath();
            } else {
                uploadPath = localMediaItem.getRealPath();
            }

            File file = new File(uploadPath);

            RequestBody requestBody = RequestBody.create(MultipartBody.FORM, file);
            builder.addFormDataPart("file", file.getName(), requestBody);
        }
        // OkHttp's MultipartBody.Builder.build() throws IllegalStateException when no part was
        // added, so an empty mediaList fails here.
        commonLogic.multipleUpload(builder.build().parts());
    }

    /**
     * 提交认证
     */
    public void submitAuth() {
        // Each list is reduced to server paths; a null or empty list yields an empty list.
        List<String> uploadFundImage = getImagePathList(uploadFundImageList);
        List<String> uploadEducationImage = getImagePathList(uploadEducationImageList);
        List<String> uploadBackImage = getImagePathList(uploadBackImageList);

        //1、校验必传字段
        if (!isCompleted("providentFundImgs", uploadFundImage)) {
            viewDelegate.showToast("请上传企业验证资料");
            return;
        }

        if (!isCompleted("educationImgs", uploadEducationImage)) {
            viewDelegate.showToast("请上传学历验证资料");
            return;
        }

        if (!isCompleted("backUpImgs", uploadBackImage)) {
            viewDelegate.showToast("请上传其他证明资料");
            return;
        }

        // Hidden again by the submit_auth success branch or by onFailure.
        viewDelegate.showProgress();

        //2、身份上传接口
        String userType = "cert";

        // The argument order is other, fund, education, which differs from the order of the checks
        // above.
        userLogic.submitAuth(userType, uploadBackImage, uploadFundImage, uploadEducationImage);
    }

    /**
     * 验证必填项
     */
    private boolean isCompleted(String itemKey, List<String> list) {
        // A group passes when the view marks it not required, even if empty; when required it
        // needs at least one path. For example, required with zero images returns false.
        boolean required = viewDelegate.getRequiredValue(itemKey);
        return !required || list.size() > 0;
    }

    private List<String> getImagePathList(List<UploadImage> uploadImageList) {
        List<String> imagePathList = new ArrayList<>();
        // Items are not checked for null; each item's server path is copied in list order.
        if (uploadImageList != null && !uploadImageList.isEmpty()) {
            for (UploadImage item : uploadImageList) {
                imagePathList.add(item.getServerPath());
            }
        }
        return imagePathList;
    }


    /**
     * 初始化资料绑定
     *
     * @param type            资料请求参数对应key
     * @param imagePathList   已上传资料地址列表
     * @param showDeleteImage 取反后作为UploadImage的第二个参数
     */
    public void refreshImageData(String type, List<String> imagePathList, boolean showDeleteImage) {
        // Entries are appended, not replaced, and an unknown key discards them. With
        // showDeleteImage true, each UploadImage receives false as its second argument.
        if (imagePathList != null && !imagePathList.isEmpty()) {
            List<UploadImage> addList = new ArrayList<>();
            for (String item : imagePathList) {
                addList.add(new UploadImage(item, !showDeleteImage));
            }
            if ("providentFundImgs".equals(type)) {
                uploadFundImageList.addAll(addList);
            } else if ("educationImgs".equals(type)) {
                uploadEducationImageList.addAll(addList);
            } else if ("backUpImgs".equals(type)) {
                uploadBackImageList.addAll(addList);
            }
        }
    }

    /**
     * Returns the first image, or null for a null or empty list; the view uses it as the displayed
     * default.
     */
    private UploadImage getDefaultUploadImage(List<UploadImage> uploadImageList) {
        UploadImage defaultImage = null;
        if (uploadImageList != null && !uploadImageList.isEmpty()) {
            defaultImage = uploadImageList.get(0);
        }
        return defaultImage;
    }

    /**
     * Returns the field itself rather than a copy, so changes made by the caller show up in later
     * uploads and submits; an unknown key gives null.
     */
    public List<UploadImage> getUploadImageListByType(String type) {
        List<UploadImage> list = null;
        if ("providentFundImgs".equals(type)) {
            list = uploadFundImageList;
        } else if ("educationImgs".equals(type)) {
            list = uploadEducationImageList;
        } else if ("backUpImgs".equals(type)) {
            list = uploadBackImageList;
        }
        return list;
    }

    @Override
    protected void onSuccess(int requestDataId, Object response, String code) {
        super.onSuccess(requestDataId, response, code);

        switch (requestDataId) {
            case R.id.auth_config:
                CertAuthResponse certAuthResponse = (CertAuthResponse) response;
                // A null config returns before any image is shown.
                if (certAuthResponse == null) {
                    return;
                }

                viewDelegate.refreshView(certAuthResponse);

                //显示图片
                viewDelegate.setCompanyImageView(uploadFundImageList, getDefaultUploadImage(uploadFundImageList));
                viewDelegate.setEducationImageView(uploadEducationImageList, getDefaultUploadImage(uploadEducationImageList));
                viewDelegate.setBackImageView(uploadBackImageList, getDefaultUploadImage(uploadBackImageList));
                break;
            case R.id.auth_popup_config:
                // Only the first non-null item keyed "certPayTips" is passed to the view; later
                // matches are ignored, and a missing or empty item list does nothing.
                if (response instanceof PopupConfig) {
                    PopupConfig authPopupConfig = (PopupConfig) response;
                    if (authPopupConfig == null) {
                        return;
                    }
                    List<PopupItem> list = authPopupConfig.getPopupItems();
                    if (list == null || !(list.size() > 0)) {
                        return;
                    }
                    for (PopupItem item : list) {
                        if (item != null && "certPayTips".equals(item.getKey())) {
                            viewDelegate.setRegisterTip(item);
                            break;
                        }
                    }
                }
                break;
            case R.id.common_multipleUpload:
                // Each returned location is added to the group that `type` selects. In single mode
                // (isFundMult etc. false) the list is cleared before every add, so with two
                // results only the second remains; in multi mode both are appended.
                List<UploadRes> resultList = (List<UploadRes>) response;
                List<String> pathList = new ArrayList<>();
                for (UploadRes item : resultList) {
                    pathList.add(item.getLocation());

                    if (type == IdentifyRegisterDelegate.FUND_PIC_REQUEST_CODE) {
                        if (!viewDelegate.isFundMult()) {
                            uploadFundImageList.clear();
                        }
                        uploadFundImageList.add(new UploadImage(item.getLocation(), false));
                    } else if (type == IdentifyRegisterDelegate.EDUCATION_PIC_REQUEST_CODE) {
                        if (!viewDelegate.isEducationMult()) {
                            uploadEducationImageList.clear();
                        }
                        uploadEducationImageList.add(new UploadImage(item.getLocation(), false));
                    } else if (type == IdentifyRegisterDelegate.BACK_PIC_REQUEST_CODE) {
                        if (!viewDelegate.isBackMult()) {
                            uploadBackImageList.clear();
                        }
                        uploadBackImageList.add(new UploadImage(item.getLocation(), false));
                    }
                }

                // The view receives the updated list plus an image built from the first location
                // in this reply. If `type` matches no group, nothing is shown but progress is
                // still hidden.
                if (type == IdentifyRegisterDelegate.EDUCATION_PIC_REQUEST_CODE) {
                    viewDelegate.setEducationImageView(uploadEducationImageList, new UploadImage(pathList.get(0), false));
                } else if (type == IdentifyRegisterDelegate.FUND_PIC_REQUEST_CODE) {
                    viewDelegate.setCompanyImageView(uploadFundImageList, new UploadImage(pathList.get(0), false));
                } else if (type == IdentifyRegisterDelegate.BACK_PIC_REQUEST_CODE) {
                    viewDelegate.setBackImageView(uploadBackImageList, new UploadImage(pathList.get(0), false));
                }

                viewDelegate.hideProgress();

                break;
            case R.id.submit_auth:
                Log.i("tag", "上传成功==");
                viewDelegate.hideProgress();

                // The event is posted before the check, so listeners receive it whatever the check
                // later decides.
                EventUtils.postMessage(R.id.close_account_verify_page);

                authCheck();
                break;
            case R.id.auth_check:
                // A null or non-AuthCheckResult reply, or one that needs payment, opens the
                // pay-fee screen and keeps this one open. Otherwise registerState 2 opens home, 0
                // opens verify, and any other value opens register-check, and this screen then
                // finishes.
                if (response == null || !(response instanceof AuthCheckResult)) {
                    PayFeeActivity.start(this);
                } else {
                    AuthCheckResult authCheckResult = (AuthCheckResult) response;
                    if (authCheckResult == null || authCheckResult.getNeedPay() == true) {
                        PayFeeActivity.start(this);
                    } else {
                        int authState = authCheckResult.getRegisterState();
                        if (authState == 2) {
                            HomeActivity.start(this);
                        } else if (authState == 0) {
                            VerifyActivity.start(this, authCheckResult.getCheckPageTitle());
                        } else {
                            RegisterCheckActivity.start(this, authCheckResult.getCheckPageTitle());
                        }

                        finish();
                    }
                }

                break;
        }
    }

    @Override
    protected void onFailure(int requestDataId, Object response, String errorCode, String errmsg) {
        super.onFailure(requestDataId, response, errorCode, errmsg);

        // Only these three requests hide progress and toast the error message; auth_config and
        // auth_popup_config failures are left to the base class.
        if (requestDataId == R.id.auth_check ||
                requestDataId == R.id.common_multipleUpload ||
                requestDataId == R.id.submit_auth) {
            viewDelegate.hideProgress();
            viewDelegate.showToast(errmsg);
        }
    }

    @Override
    protected void onResponse(Message message) {
        // The message carries a server path. The lists are tried in the order fund, education,
        // other, and only the first list that held the path is redrawn, with its new first image
        // or null.
        if (message.what == R.id.identify_photo_delete) {
            String delPath = (String) message.obj;
            if (deleteUploadImage(uploadFundImageList, delPath)) {
                viewDelegate.setCompanyImageView(uploadFundImageList, getDefaultUploadImage(uploadFundImageList));
            } else if (deleteUploadImage(uploadEducationImageList, delPath)) {
                viewDelegate.setEducationImageView(uploadEducationImageList, getDefaultUploadImage(uploadEducationImageList));
            } else if (deleteUploadImage(uploadBackImageList, delPath)) {
                viewDelegate.setBackImageView(uploadBackImageList, getDefaultUploadImage(uploadBackImageList));
            }
        } else if (message.what == R.id.finish_prepay_page) {
            finish();
        } else {
            super.onResponse(message);
        }
    }

    /**
     * Returns false for a null or empty list or an empty path. The iterator removal avoids
     * ConcurrentModificationException, and the loop stops at the first match, so duplicate paths
     * leave the later copies in place.
     */
    private boolean deleteUploadImage(List<UploadImage> uploadImageList, String delPath) {
        if (uploadImageList == null || uploadImageList.isEmpty()) {
            return false;
        }
        if (TextUtils.isEmpty(delPath)) {
            return false;
        }
        for (Iterator<UploadImage> iterator = uploadImageList.iterator(); iterator.hasNext(); ) {
            UploadImage uploadImage = iterator.next();
            if (uploadImage != null && delPath.equals(uploadImage.getServerPath())) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }
}
