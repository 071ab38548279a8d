/*
 * Runs the report screen for one target user. It loads the report types and marks the first as
 * selected, keeps exactly one selected as rows are tapped, uploads the picked images and posts the
 * complaint. Picker results come back through onActivityResult and go to multipleUpload. The
 * uploaded URLs go to ReportDelegate, which builds the submit call. Every network reply is
 * dispatched by request id in onSuccess and onFailure.
 */
package com.evbevio.employeesdate.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.ReportInfo;
import com.evbevio.employeesdate.api.response.UploadRes;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.CommonLogic;
import com.evbevio.employeesdate.logic.UserLogic;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import library.common.framework.ui.adapter.recyclerview.SimpleRecyclerClickListener;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReportActivity extends BaseActivity<ReportDelegate> {

    /**
     * The userId extra is the reported user; ReportDelegate reads it and sends it as toUserId.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected Class<ReportDelegate> getDelegateClass() {
        return ReportDelegate.class;
    }

    UserLogic userLogic;
    CommonLogic commonLogic;
    @Override
    protected void onCreate() {
        super.onCreate();

        userLogic = findLogic(new UserLogic(this));
        commonLogic = findLogic(new CommonLogic(this));

        // Single selection: every row is cleared before the tapped one is set, so at most one type
        // is marked.
        viewDelegate.rv.addOnItemTouchListener(new SimpleRecyclerClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                super.onItemChildClick(view, position);

                ReportInfo reportInfo = viewDelegate.reportAdapter.getItem(position);

                List<ReportInfo> reportInfoList = viewDelegate.reportAdapter.getDataSource();

                for (int i = 0; i < reportInfoList.size(); i++) {
                    ReportInfo report = reportInfoList.get(i);
                    report.setSelected(false);
                }
                reportInfo.setSelected(true);
                viewDelegate.reportAdapter.notifyDataSetChanged();
            }
        });

        request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the picker request is handled; cancelled or unrelated
        // results are ignored.
        if ((resultCode == RESULT_OK) && (PictureConfig.CHOOSE_REQUEST == requestCode)) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            multipleUpload(selectList);

        }
    }

    /**
     * Builds one multipart form holding every picked file under the same field name "file", then
     * passes only the parts list to CommonLogic. OkHttp's builder refuses to build a body with no
     * parts, so the list must hold at least one item.
     */
    public void multipleUpload(List<LocalMedia> list){
        viewDelegate.showProgress();
        MultipartBody.Builder builder = new MultipartBody.Builder().
                setType(MultipartBody.FORM);
        for (int i = 0; i < list.size(); i++) {
            LocalMedia localMedia = list.get(i);
            // Uses the cropped file when the picker produced one, otherwise the original path.
            String path = localMedia.isCut() ? localMedia.getCutPath() : localMedia.getRealPath();
            File file = new File(path);
            RequestBody fileBody = RequestBody.create(MultipartBody.FORM, file);
            builder.addFormDataPart("file", file.getName(), fileBody);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        commonLogic.multipleUpload(parts);
    }

    public void request() {
        viewDelegate.showLoadView();
        userLogic.accusationType();
    }

    public void accusationSubmit(String accusationContent, String accusationId,
                                 String accusationImage, String fromUserId, String toUserId) {
        viewDelegate.showProgress();
        userLogic.accusationSubmit(accusationContent, accusationId,
                accusationImage, fromUserId, toUserId);
    }

    @Override
    protected void onSuccess(int requestID, Object response, String code) {
        super.onSuccess(requestID, response, code);
        switch (requestID) {
            case R.id.user_accusationType:
                viewDelegate.hideLoadView();
                List<ReportInfo> dataSource = (List<ReportInfo>) response;
                boolean hasData = dataSource != null && dataSource.size() > 0;

                if (hasData) {
                    // The first type starts selected, so a submit without any tap still carries a
                    // type.
                    ReportInfo reportInfo = dataSource.get(0);
                    reportInfo.setSelected(true);

                    viewDelegate.reportAdapter.setDataSource(dataSource);
                    viewDelegate.reportAdapter.notifyDataSetChanged();
                } else {
                    viewDelegate.showLoadEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            request();
                        }
                    });
                }
                break;
            case R.id.common_multipleUpload:
                viewDelegate.hideProgress();
                // URLs are collected in the order the server returns them; the delegate then keeps
                // and shows the first.
                List<UploadRes> uploadResList = (List<UploadRes>) response;
                List<String> urlList = new ArrayList<>();
                for (UploadRes uploadRes : uploadResList) {
                    urlList.add(uploadRes.getLocation());
                }
                viewDelegate.setPhotos(urlList);
                break;
            case R.id.user_accusationSubmit:
                viewDelegate.hideProgress();
                // A successful submit closes the screen after the confirmation toast.
                viewDelegate.showToast("举报成功");
                finish();
                break;
        }
    }

    @Override
    protected void onFailure(int requestID, Object response, String rspCode, String errorMessage) {
        super.onFailure(requestID, response, rspCode, errorMessage);
        switch (requestID) {
            case R.id.user_accusationType:
                viewDelegate.hideLoadView();
                // As on the privacy screen, the error page appears only while the list is still
                // empty.
                if (viewDelegate.reportAdapter.getItemCount() == 0) {
                    viewDelegate.showLoadError(errorMessage, view -> request());
                }
            // A type-list failure falls into these cases too, so it also hides the progress dialog
            // and shows the toast.
            case R.id.common_multipleUpload:
            case R.id.user_accusationSubmit:
                viewDelegate.hideProgress();

                viewDelegate.showToast(errorMessage);
                break;
        }
    }
}
