/*
 * Holds the report form: the type list, a single image slot and a text field. Submit checks that
 * an uploaded image exists, then that text was entered, then sends the selected type, the first
 * image URL, the current user's id and the target id through ReportActivity. The image button asks
 * for storage and camera permission before opening a multi-image picker, whose result the activity
 * uploads and returns via setPhotos.
 */
package com.evbevio.employeesdate.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.ReportInfo;
import com.evbevio.employeesdate.api.bean.UserInfo;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;
import com.evbevio.employeesdate.base.util.ImageUtils;
import com.evbevio.employeesdate.ui.mine.adapter.ReportAdapter;
import com.evbevio.employeesdate.util.GlideEngine;
import com.evbevio.employeesdate.util.ImageFileCompressEngine;
import com.evbevio.employeesdate.util.MeOnCameraInterceptListener;

import java.util.ArrayList;
import java.util.List;

public class ReportDelegate extends CommonTitleBarDelegate {
    @BindView(R.id.rv)
    RecyclerView rv;

    ReportAdapter reportAdapter;

    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.et_said)
    EditText etSaid;

    /**
     * The reported user's id from the intent, sent as toUserId.
     */
    String userId;

    /**
     * Starts empty, so submit is refused until an upload has returned URLs.
     */
    List<String> photos = new ArrayList<>();

    @Override
    public void initWidget(Intent intent) {
        super.initWidget(intent);

        userId = intent.getStringExtra("userId");

        reportAdapter = new ReportAdapter(getActivity(), R.layout.item_report);

        rv.setAdapter(reportAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_report;
    }

    @OnClick({R.id.tv_submit, R.id.iv_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:

                // The image check comes before the text check, so with both missing only the image
                // toast appears.
                if (photos.size() == 0) {
                    showToast("请添加图片证据");
                    return;
                }

                String text = etSaid.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    showToast("请输入举报内容");
                    return;
                }
                // Takes the first selected type; ReportActivity marks one on load and each tap
                // moves the single mark. The submit then sends only the first photo URL.
                List<ReportInfo> reportInfoList = reportAdapter.getDataSource();
                ReportInfo reportInfo = null;
                for (int i = 0; i < reportInfoList.size(); i++) {
                    ReportInfo info = reportInfoList.get(i);
                    if (info.isSelected()) {
                        reportInfo = info;
                        break;
                    }
                }
                // fromUserId stays null when no user is cached, and is sent that way.
                String fromUserId = null;
                UserInfo userInfo = AppDroid.Companion.get().getUserInfo();
                if (userInfo != null) {
                    fromUserId = userInfo.getUserId();
                }
                ((ReportActivity) getActivity()).accusationSubmit(text, reportInfo.getId(), photos.get(0), fromUserId, userId);
                break;
            // The picker opens only after permission is granted; both outcomes close the
            // permission dialog first.
            case R.id.iv_upload:
                ((ReportActivity) getActivity()).requestStorageCameraPermission(permissions -> {

                    ((ReportActivity) getActivity()).dismissPermissionDialog();
                    // 执行申请获取到的权限任务

                    showMultPictureSelector();
                }, permissions -> {

                    ((ReportActivity) getActivity()).dismissPermissionDialog();
                    showToast(getString(R.string.mine_please_granted_permission));
                });
                break;
        }
    }

    /**
     * Opens the gallery for images only, in multiple-select mode with the camera tile shown. The
     * result is delivered to the activity's onActivityResult under CHOOSE_REQUEST, which needs the
     * host to be an AppCompatActivity.
     */
    public void showMultPictureSelector() {
        PictureSelector.create((AppCompatActivity) getActivity())
                .openGallery(SelectMimeType.ofImage())
                .setImageSpanCount(4)
                .setSelectorUIStyle(new PictureSelectorStyle())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isPreviewImage(true)
                .isDisplayCamera(true)
                .setCameraImageFormat(".png")

                .isSelectZoomAnim(true)//图片集合动画
                .setOutputCameraDir("/CustomPath")//自定义输出目录
                .isGif(false)                                   // 是否显示gif图片
                .setImageEngine(GlideEngine.createGlideEngine())//注入自定义加载图片策略
                .setCompressEngine(new ImageFileCompressEngine())//注入自定义压缩引擎
                .setCameraInterceptListener(new MeOnCameraInterceptListener())
                .isPageSyncAlbumCount(true)//是否实现主页面和预览页面图片同步勾选
                .isPageStrategy(true)//是否分页模式
                .isOpenClickSound(true)//点击音效
                .isFastSlidingSelect(true)//是否支持滑动多选
                .isPreviewZoomEffect(true)//预览效果
                .isPreviewImage(true)
                .isMaxSelectEnabledMask(true)//最大选择数量时是否显示遮罩效果
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Replaces the whole list rather than appending, so each upload round discards the previous
     * URLs. Only the first URL is shown, and an empty list leaves the old image on screen.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
        if (photos.size() > 0) {
            String url = photos.get(0);
            ImageUtils.display(getActivity(), url, ivUpload, R.drawable.avatar_default, R.drawable.avatar_default);
        }
    }
}
