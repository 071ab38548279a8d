/*
 * Identity-verification screen that shows three ID photos (front, back and hand-held), lets the
 * user replace each one, and submits the result from the title bar's right-hand action. The
 * AuthInfo passed in the launching intent holds the photo locations and the auth state. It is
 * changed in place and sent to the hosting IdentityAuthIDActivity on submit. Tapping a photo
 * records its slot in `type`, asks the activity for storage and camera permission, and then opens
 * the picture selector. setUploadRes later writes an uploaded location into the slot `type` names.
 * While the auth state is 0, photo taps do nothing and submit sends nothing.
 */
package com.evbevio.employeesdate.ui.member;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.AuthInfo;
import com.evbevio.employeesdate.api.response.UploadRes;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;
import com.evbevio.employeesdate.base.util.ImageUtils;
import com.evbevio.employeesdate.util.GlideEngine;
import com.evbevio.employeesdate.util.ImageFileCompressEngine;
import com.evbevio.employeesdate.util.MeOnCameraInterceptListener;

public class IdentityAuthIDDelegate extends CommonTitleBarDelegate {
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_handHeld)
    ImageView ivHandHeld;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_hint)
    RelativeLayout rlHint;
    /**
     * The AuthInfo from the intent extra; setUploadRes and submit change this same object, and
     * submit passes it on to the activity.
     */
    AuthInfo info;
    /**
     * Slot chosen by the last photo tap: 0 front, 1 back, 2 hand-held. It is set before show() and
     * read by setUploadRes, and it defaults to the front slot.
     */
    int type = 0;

    @Override
    public void initWidget(Intent extras) {
        super.initWidget(extras);
        // The launching intent must carry an AuthInfo under "info", because setAuthInfo below
        // reads its pictures directly.
        info = (AuthInfo) extras.getSerializableExtra("info");
        setTitle(R.string.mine_identity_authentication);
        setRightText(R.string.member_commit);
        // The three photo checks run in order front, back, hand-held, and the first empty one
        // shows its toast and stops, so the user sees one missing photo at a time.
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(info.getFrontPicture())) {
                    showToast("请上传身份证正面照");
                    return;
                }
                if (TextUtils.isEmpty(info.getBackPicture())) {
                    showToast("请上传身份证反面照");
                    return;
                }
                if (TextUtils.isEmpty(info.getHandHeldPicture())) {
                    showToast("请上传手持身份证正面照");
                    return;
                }
                // State 0 turns submit into a no-op; any other state, e.g. 2 with all three photos
                // present, is reset to 0 before the same info goes to authenticationEdit.
                if (info != null && info.getAuthState() == 0) {
                } else {
                    info.setAuthState(0);
                    ((IdentityAuthIDActivity) getActivity()).authenticationEdit(info);
                }

            }
        });
        setAuthInfo(info);

    }

    /**
     * Loads each stored location into its view with add_photo as both placeholder and error image,
     * so an empty or failed slot shows the add-photo prompt.
     */
    public void setAuthInfo(AuthInfo authInfo) {
        ImageUtils.display(getActivity(), authInfo.getFrontPicture(), ivFront, com.evbevio.employeesdate.R.drawable.add_photo, com.evbevio.employeesdate.R.drawable.add_photo);
        ImageUtils.display(getActivity(), authInfo.getBackPicture(), ivBack, com.evbevio.employeesdate.R.drawable.add_photo, com.evbevio.employeesdate.R.drawable.add_photo);
        ImageUtils.display(getActivity(), authInfo.getHandHeldPicture(), ivHandHeld, com.evbevio.employeesdate.R.drawable.add_photo, com.evbevio.employeesdate.R.drawable.add_photo);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_identity_auth_id;
    }

    /**
     * iv_close only hides the hint bar; each photo view picks its slot and opens the picker,
     * unless the auth state is 0, which locks all three.
     */
    @OnClick({R.id.iv_back, R.id.iv_front, R.id.iv_close, R.id.iv_handHeld})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                rlHint.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                if (info != null && info.getAuthState() == 0) {
                    return;
                } else {
                    type = 1;
                    show();
                }
                break;
            case R.id.iv_front:
                if (info != null && info.getAuthState() == 0) {
                    return;
                } else {
                    type = 0;
                    show();
                }
                break;
            case R.id.iv_handHeld:
                if (info != null && info.getAuthState() == 0) {
                    return;
                } else {
                    type = 2;
                    show();
                }
                break;
        }
    }

    /**
     * Both permission callbacks dismiss the activity's permission dialog first; a grant opens the
     * picker, and a denial only shows a toast, leaving `type` set but unused.
     */
    public void show() {
        ((IdentityAuthIDActivity) getActivity()).requestStorageCameraPermission(permissions -> {
            ((IdentityAuthIDActivity) getActivity()).dismissPermissionDialog();
            showPictureSelector();
        }, permissions -> {
            ((IdentityAuthIDActivity) getActivity()).dismissPermissionDialog();
            showToast(getString(R.string.mine_please_granted_permission));
        });
    }

    /**
     * Opens an image-only gallery with 4 columns, a camera entry, PNG camera output in
     * /CustomPath, GIFs excluded and compression enabled. forResult with CHOOSE_REQUEST returns
     * the choice to the hosting activity's result callback.
     */
    public void showPictureSelector() {
        PictureSelector.create((AppCompatActivity) getActivity())
                .openGallery(SelectMimeType.ofImage())
                .setImageSpanCount(4)// 每行显示个数 int
                .setSelectorUIStyle(new PictureSelectorStyle())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isPreviewImage(true)// 是否可预览图片 true or false
                .isDisplayCamera(true)// 是否显示拍照按钮 true or false
                .setCameraImageFormat(".png")
                .isSelectZoomAnim(true)// 图片列表点击 缩放效果
                .setOutputCameraDir("/CustomPath")
                .isGif(false)
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .setCompressEngine(new ImageFileCompressEngine())
                .setCameraInterceptListener(new MeOnCameraInterceptListener())
                .isPageSyncAlbumCount(true)// 分页模式下是否同步统计相册文件数量 true or false
                .isPageStrategy(true)// 是否开启分页策略
                .isOpenClickSound(true)// 是否开启点击声音
                .isFastSlidingSelect(true)// 是否开启滑动选择
                .isPreviewZoomEffect(true)// 预览图片放大时背景是否有缩放效果
                .isPreviewImage(true)// 是否预览图片
                .isMaxSelectEnabledMask(true)// 是否显示已选满蒙层
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Writes the location into the AuthInfo field and view for the current slot; e.g. type 1 calls
     * setBackPicture and shows the image in ivBack. Any other type value changes nothing.
     */
    public void setUploadRes(UploadRes uploadRes) {
        switch (type) {
            case 0:
                info.setFrontPicture(uploadRes.getLocation());
                ImageUtils.display(getActivity(), uploadRes.getLocation(), ivFront, R.drawable.add_photo, R.drawable.add_photo);
                break;
            case 1:
                info.setBackPicture(uploadRes.getLocation());
                ImageUtils.display(getActivity(), uploadRes.getLocation(), ivBack, R.drawable.add_photo, R.drawable.add_photo);
                break;
            case 2:
                info.setHandHeldPicture(uploadRes.getLocation());
                ImageUtils.display(getActivity(), uploadRes.getLocation(), ivHandHeld, R.drawable.add_photo, R.drawable.add_photo);
                break;


        }
    }
}
