/*
 * Screen that manages the user's photo album through PhotoDelegate. On creation it loads album
 * data and the info rule text; picked images come back through onActivityResult and are uploaded,
 * and each server reply is routed by logic id in onSuccess or onFailure. A batch pick is uploaded
 * in one multipart request, added to the album, and followed by a reload, while a single pick with
 * request code 201 is uploaded and saved as the avatar field.
 */
package com.evbevio.employeesdate.ui.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.AlbumInfo;
import com.evbevio.employeesdate.api.bean.InfoRule;
import com.evbevio.employeesdate.api.response.UploadRes;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.CommonLogic;
import com.evbevio.employeesdate.logic.UserLogic;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import library.common.util.LogUtils;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoActivity extends BaseActivity<PhotoDelegate> {
    UserLogic userLogic;
    CommonLogic commonLogic;
    /**
     * Path of the first picked image from the latest result, either the cropped or the original
     * file.
     */
    String imgPath;

    public static void start(Context context) {
        Intent intent = new Intent(context, PhotoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Class<PhotoDelegate> getDelegateClass() {
        return PhotoDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        userLogic = findLogic(new UserLogic(this));
        commonLogic = findLogic(new CommonLogic(this));
        // Must follow the findLogic calls above, since albumInfo uses both logic objects.
        albumInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (PictureConfig.CHOOSE_REQUEST == requestCode) {
                List<LocalMedia> selectMultipleList = PictureSelector.obtainSelectorList(data);
                LocalMedia selectedMedia = selectMultipleList.get(0);
                // Uses the cropped file when the image was cut, otherwise the original path.
                imgPath = selectedMedia.isCut() ? selectedMedia.getCutPath() : selectedMedia.getRealPath();
                // The call logs the file's length; its returned name is not stored.
                getFileName("file://" + imgPath);
                LogUtils.d("imgPath = " + imgPath);
                // Uploads the whole selection, while imgPath keeps only the first item.
                multipleUpload(selectMultipleList);
            } else if (201 == requestCode) {
                LocalMedia selectedMedia = PictureSelector.obtainSelectorList(data).get(0);
                imgPath = selectedMedia.isCut() ? selectedMedia.getCutPath() : selectedMedia.getRealPath();
                getFileName("file://" + imgPath);
                LogUtils.d("imgPath = " + imgPath);
                // Only the first picked item is uploaded here, and its success path writes the
                // avatar field.
                upload(imgPath);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void albumInfo() {
        // One progress indicator covers two requests; whichever success arrives first in onSuccess
        // hides it.
        viewDelegate.showProgress();
        userLogic.albumInfo();
        commonLogic.infoRule();
    }

    public void editBaseInfo(String json) {
        userLogic.editBaseInfo(json);
    }

    @Override
    protected void onResponse(Message msg) {
        // A refresh_photo message reloads album data; every other message goes to the base class.
        if (msg.what == R.id.refresh_photo) {
            albumInfo();
        } else {
            super.onResponse(msg);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onSuccess(int logicId, Object result, String code) {
        super.onSuccess(logicId, result, code);
        switch (logicId) {
            case R.id.common_upload:
                // Wraps the uploaded file's location as the avatar value in a JSON object; if
                // building the JSON fails, the trace is printed and no edit request is sent.
                UploadRes uploadRes = (UploadRes) result;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("avatar", uploadRes.getLocation());
                    editBaseInfo(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.common_multipleUpload:
                // Collects the upload locations in response order and adds them to the album; that
                // request's success then reloads the album below.
                List<UploadRes> uploadResList = (List<UploadRes>) result;
                ArrayList<String> photos = new ArrayList<>();
                for (UploadRes res : uploadResList) {
                    photos.add(res.getLocation());
                }
                userLogic.batchAddAlbum(photos);
                break;
            case R.id.user_albumInfo:
                viewDelegate.hideProgress();
                AlbumInfo albumInfo = (AlbumInfo) result;
                viewDelegate.setAlbumInfo(albumInfo);
                break;
            case R.id.user_batchAddAlbum:
                albumInfo();
                break;
            case R.id.common_infoRule:
                viewDelegate.hideProgress();
                InfoRule infoRule = (InfoRule) result;
                // Shows the album text from the info rule in the delegate's check message view.
                viewDelegate.tvCheckMsg.setText(infoRule.getAlbumText());
                break;
        }
    }

    @Override
    protected void onFailure(int logicId, Object result, String msgCode, String message) {
        super.onFailure(logicId, result, msgCode, message);
        // These four ids hide the progress and toast the server message; failures of other ids are
        // left to the base class alone.
        switch (logicId) {
            case R.id.common_multipleUpload:
            case R.id.user_batchAddAlbum:
            case R.id.user_editBaseInfo:
            case R.id.user_albumInfo:
                viewDelegate.hideProgress();
                viewDelegate.showToast(message);
                break;
        }
    }

    /**
     * 返回文件路径对应的文件名
     */
    public String getFileName(String fileUri) {
        if (TextUtils.isEmpty(fileUri)) {
            LogUtils.e("file", "file path is empty!");
            return "";
        }
        String path = Uri.parse(fileUri).getPath();
        File file = new File(path);
        LogUtils.d("pic length", file.length() + "");
        return file.getName();
    }

    /**
     * 单图上传
     */
    public void upload(String filePath) {
        viewDelegate.showProgress();
        File file = new File(filePath);
        RequestBody body = MultipartBody.create(MultipartBody.FORM, file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        commonLogic.upload(part);
    }

    /**
     * 多图上传
     */
    public void multipleUpload(List<LocalMedia> selectList) {
        viewDelegate.showProgress();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia media = selectList.get(i);
            String path;
            if (media.isCut()) {
                path = media.getCutPath();
            } else {
                path = media.getRealPath();
            }
            File file = new File(path);
            RequestBody body = RequestBody.create(MultipartBody.FORM, file);
            //参数分别为请求key ，文件名称 ， RequestBody
            builder.addFormDataPart("file", file.getName(), body);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        commonLogic.multipleUpload(parts);
    }
}
