/*
 * Drives the certification-materials screen hosted by IdentifyRegisterActivity, which it casts to
 * on every call into the host. refreshView takes the server's CertAuthResponse and shows or hides
 * three upload sections keyed "providentFundImgs", "educationImgs" and "backUpImgs". For each
 * shown section it records whether it is required and passes the section's values back to the
 * activity through refreshImageData. The set*ImageView methods then render each section either as
 * a RecyclerView list or as a single thumbnail. Each section's RecyclerView visibility is the
 * shared state that stands for multi mode, so refreshView must run before rendering and clicks.
 * Thumbnail clicks either ask for permission and open the picker with that section's request code,
 * or open IdentifyPhotoActivity to preview the section's images.
 */
package com.evbevio.employeesdate.ui.auth;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.lib.camerax.utils.DensityUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.CertAuthInfo;
import com.evbevio.employeesdate.api.bean.CertAuthResponse;
import com.evbevio.employeesdate.api.bean.IdentifyResult;
import com.evbevio.employeesdate.api.bean.PopupItem;
import com.evbevio.employeesdate.api.bean.UploadImage;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;
import com.evbevio.employeesdate.base.util.ImageUtils;
import com.evbevio.employeesdate.ui.adapter.ImageListAdapter;
import com.evbevio.employeesdate.ui.widget.dialog.AvatarDialog;
import com.evbevio.employeesdate.ui.widget.dialog.ShowButtonTipDialog;
import com.evbevio.employeesdate.util.GlideEngine;
import com.evbevio.employeesdate.util.ImageFileCompressEngine;
import com.evbevio.employeesdate.util.MeOnCameraInterceptListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 认证资料Delegate
 */
public class IdentifyRegisterDelegate extends CommonTitleBarDelegate {
    /**
     * Each adapter is created on the first multi-mode render of its section and stays bound to the
     * list passed at that moment, so the host must keep changing that same list instance.
     */
    private ImageListAdapter fundImageadapter;
    private ImageListAdapter educationImageadapter;
    private ImageListAdapter backImageadapter;
    /**
     * Each section has its own code (fund 2, education 1, backup 3), which forResult hands back so
     * the activity can tell which section a picker result belongs to.
     */
    public static int FUND_PIC_REQUEST_CODE = 2;
    public static int EDUCATION_PIC_REQUEST_CODE = 1;
    public static int BACK_PIC_REQUEST_CODE = 3;
    @BindView(R.id.iv_fund_picture)
    ImageView iv_fund_picture;
    @BindView(R.id.iv_education_picture)
    ImageView iv_education_picture;
    @BindView(R.id.iv_back_picture)
    ImageView iv_back_picture;

    @BindView(R.id.tv_verify_title)
    TextView tv_verify_title;
    @BindView(R.id.tv_verify_subtitle)
    TextView tv_verify_subtitle;
    @BindView(R.id.tv_verify_reason)
    TextView tv_verify_reason;
    @BindView(R.id.tv_fund_status)
    TextView tv_fund_status;
    @BindView(R.id.tv_education_status)
    TextView tv_education_status;
    @BindView(R.id.tv_back_status)
    TextView tv_back_status;

    @BindView(R.id.ll_verify_result)
    LinearLayout ll_verify_result;
    @BindView(R.id.tv_verify_company)
    TextView tv_verify_company;
    @BindView(R.id.tv_verify_company_demo)
    TextView tv_verify_company_demo;
    @BindView(R.id.rv_verify_company_infos)
    RecyclerView rv_verify_company_infos;
    @BindView(R.id.ll_verify_company)
    LinearLayout ll_verify_company;

    @BindView(R.id.tv_verify_education)
    TextView tv_verify_education;
    @BindView(R.id.tv_verify_education_demo)
    TextView tv_verify_education_demo;
    @BindView(R.id.rv_verify_education_infos)
    RecyclerView rv_verify_education_infos;
    @BindView(R.id.ll_verify_education)
    LinearLayout ll_verify_education;

    @BindView(R.id.tv_verify_back_title)
    TextView tv_verify_back_title;
    @BindView(R.id.tv_verify_back_demo)
    TextView tv_verify_back_demo;
    @BindView(R.id.rv_verify_back_infos)
    RecyclerView rv_verify_back_infos;
    @BindView(R.id.ll_back_picture)
    LinearLayout ll_back_picture;

    @BindView(R.id.tv_verify_back_desc)
    TextView tv_verify_back_desc;
    @BindView(R.id.tv_verify_back_required)
    TextView tv_verify_back_required;
    @BindView(R.id.tv_verify_company_required)
    TextView tv_verify_company_required;
    @BindView(R.id.tv_verify_education_required)
    TextView tv_verify_education_required;
    @BindView(R.id.tv_verify_company_desc)
    TextView tv_verify_company_desc;
    @BindView(R.id.tv_verify_education_desc)
    TextView tv_verify_education_desc;

    private AvatarDialog dialog;

    /**
     * Filled only by refreshView, and only for sections present in the response, so a key is
     * missing until that response has been processed.
     */
    private Map<String, Boolean> isRequiredImg = new HashMap<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_identify_register;
    }


    /**
     * For the three thumbnails, the picker opens when the section is in multi mode (list visible)
     * or has no images yet; otherwise the existing images are previewed from index 0. Example: a
     * single-mode section with one uploaded image opens the preview, while a multi-mode section
     * with three images still opens the picker, because its images are reached through the list
     * rows.
     */
    @OnClick({R.id.iv_fund_picture, R.id.iv_education_picture, R.id.iv_back_picture,R.id.tv_verify_company_demo,R.id.tv_verify_education_demo, R.id.tv_identify_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fund_picture:
                // The activity owns the per-section image lists, and this delegate only reads them
                // by key.
                List<UploadImage> fundLists = ((IdentifyRegisterActivity) getActivity()).getUploadImageListByType("providentFundImgs");
                if (rv_verify_company_infos.getVisibility() == View.VISIBLE || fundLists.size() <= 0) {

                    startPicture(FUND_PIC_REQUEST_CODE);
                } else {
                    IdentifyPhotoActivity.start(getActivity(), 0, fundLists);
                }
                break;
            case R.id.iv_education_picture:
                List<UploadImage> educationLists = ((IdentifyRegisterActivity) getActivity()).getUploadImageListByType("educationImgs");
                if (rv_verify_education_infos.getVisibility() == View.VISIBLE || educationLists.size() <= 0) {

                    startPicture(EDUCATION_PIC_REQUEST_CODE);
                } else {
                    IdentifyPhotoActivity.start(getActivity(), 0, educationLists);
                }
                break;
            case R.id.iv_back_picture:
                List<UploadImage> backLists = ((IdentifyRegisterActivity) getActivity()).getUploadImageListByType("backUpImgs");
                if (rv_verify_back_infos.getVisibility() == View.VISIBLE || backLists.size() <= 0) {

                    startPicture(BACK_PIC_REQUEST_CODE);
                } else {
                    IdentifyPhotoActivity.start(getActivity(), 0, backLists);
                }
                break;
            // Nothing is validated here; the host activity decides what happens next.
            case R.id.tv_identify_next:
                ((IdentifyRegisterActivity)getActivity()).loadCertPayTip();

                break;
            // Both demo links share one path, and the tag comes from getReferenceExample in
            // refreshView. The cast needs that value to be a String or null.
            case R.id.tv_verify_company_demo:
            case R.id.tv_verify_education_demo:
                IdentifyDemoActivity.start(getActivity(), (String) view.getTag());
                break;
            default:
                break;
        }
    }


    /**
     * Reads the Serializable "identifyResult" extra from the launching intent. The banner is
     * hidden when the reason is empty. If the extra is absent or null, the banner keeps whatever
     * visibility it already had.
     */
    public void setVerifyErrorResult() {
        if (getActivity().getIntent().hasExtra("identifyResult")) {
            IdentifyResult identifyResult = (IdentifyResult) getActivity().getIntent().getSerializableExtra("identifyResult");
            if (identifyResult == null) return;
            tv_verify_reason.setText(identifyResult.getReason());
            ll_verify_result.setVisibility(TextUtils.isEmpty(identifyResult.getReason()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Sets the page title and subtitle, then configures each section that is present and hides
     * each one that is not.
     */
    public void refreshView(CertAuthResponse<CertAuthInfo> certAuthResponse) {
        tv_verify_title.setText(certAuthResponse.getTitle());
        tv_verify_subtitle.setText(certAuthResponse.getDesp());
        List<CertAuthInfo> certAuthInfos = certAuthResponse.getCertAuthItems();
        // With a null or empty item list, all three sections are hidden and the error banner is
        // left untouched.
        if (certAuthInfos != null && certAuthInfos.size() > 0) {
            // Items are indexed by key, so if two items share a key, the later one wins.
            Map<String, CertAuthInfo> dataMap = new HashMap<>();
            for (CertAuthInfo certAuthInfo : certAuthInfos) {
                dataMap.put(certAuthInfo.getKey(), certAuthInfo);
            }
            if (dataMap.containsKey("providentFundImgs")) {
                ll_verify_company.setVisibility(View.VISIBLE);
                CertAuthInfo fundInfo = dataMap.get("providentFundImgs");
                tv_verify_company.setText(fundInfo.getTitle());
                tv_verify_company_required.setVisibility(fundInfo.getRequired() ? View.VISIBLE : View.GONE);
                // Stored so the host can query it later through getRequiredValue.
                isRequiredImg.put("providentFundImgs", fundInfo.getRequired());
                tv_verify_company_demo.setVisibility(fundInfo.getShowReferenceExample() ? View.VISIBLE : View.GONE);
                tv_verify_company_demo.setTag(fundInfo.getReferenceExample());
                tv_verify_company_desc.setText(fundInfo.getDesp());
                tv_verify_company_desc.setVisibility(TextUtils.isEmpty(fundInfo.getDesp()) ? View.GONE : View.VISIBLE);
                // The multi flag is kept only as list visibility. It is set before
                // refreshImageData so that anything reading isFundMult during that call sees the
                // new mode.
                rv_verify_company_infos.setVisibility(fundInfo.getMulti() ? View.VISIBLE : View.GONE);
                ((IdentifyRegisterActivity) getActivity()).refreshImageData("providentFundImgs", fundInfo.getValues(), fundInfo.getCheckPass());
            }else{
                ll_verify_company.setVisibility(View.GONE);
            }

            if (dataMap.containsKey("educationImgs")) {
                ll_verify_education.setVisibility(View.VISIBLE);
                CertAuthInfo educationInfo = dataMap.get("educationImgs");
                tv_verify_education.setText(educationInfo.getTitle());
                tv_verify_education_desc.setText(educationInfo.getDesp());
                tv_verify_education_desc.setVisibility(TextUtils.isEmpty(educationInfo.getDesp()) ? View.GONE : View.VISIBLE);
                tv_verify_education_required.setVisibility(educationInfo.getRequired() ? View.VISIBLE : View.GONE);
                isRequiredImg.put("educationImgs", educationInfo.getRequired());
                tv_verify_education_demo.setVisibility(educationInfo.getShowReferenceExample() ? View.VISIBLE : View.GONE);
                tv_verify_education_demo.setTag(educationInfo.getReferenceExample());
                // Same ordering as the fund section: the multi mode is set before the activity
                // receives the values.
                rv_verify_education_infos.setVisibility(educationInfo.getMulti() ? View.VISIBLE : View.GONE);
                ((IdentifyRegisterActivity) getActivity()).refreshImageData("educationImgs", educationInfo.getValues(), educationInfo.getCheckPass());
            }else{
                ll_verify_education.setVisibility(View.GONE);
            }

            if (dataMap.containsKey("backUpImgs")) {
                ll_back_picture.setVisibility(View.VISIBLE);
                CertAuthInfo backUpInfo = dataMap.get("backUpImgs");
                tv_verify_back_title.setText(backUpInfo.getTitle());
                tv_verify_back_desc.setVisibility(TextUtils.isEmpty(backUpInfo.getDesp()) ? View.GONE : View.VISIBLE);
                tv_verify_back_required.setVisibility(backUpInfo.getRequired() ? View.VISIBLE : View.GONE);
                isRequiredImg.put("backUpImgs", backUpInfo.getRequired());
                tv_verify_back_desc.setText(backUpInfo.getDesp());
                tv_verify_back_demo.setVisibility(backUpInfo.getShowReferenceExample() ? View.VISIBLE : View.GONE);
                tv_verify_back_demo.setTag(backUpInfo.getReferenceExample());
                // Same ordering again: the backup list visibility is set before refreshImageData.
                rv_verify_back_infos.setVisibility(backUpInfo.getMulti() ? View.VISIBLE : View.GONE);
                ((IdentifyRegisterActivity) getActivity()).refreshImageData("backUpImgs", backUpInfo.getValues(), backUpInfo.getCheckPass());

            }else{
                ll_back_picture.setVisibility(View.GONE);

            }
            // The error reason is only applied when at least one section item came back.
            setVerifyErrorResult();
        } else {
            ll_verify_company.setVisibility(View.GONE);
            ll_verify_education.setVisibility(View.GONE);
            ll_back_picture.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false for any key that refreshView has not recorded, including sections the server
     * omitted.
     */
    public boolean getRequiredValue(String key){
        if (isRequiredImg.containsKey(key)){
            return isRequiredImg.get(key);
        }
        return false;
    }

    /**
     * In multi mode, the first call builds the adapter over fundlists, and a row click previews
     * that list starting at the clicked position. Later calls only notify the adapter and ignore
     * both arguments. In single mode, the image is shown with 5dp rounded corners and the status
     * label appears when isNotPassed is true. A null image restores the upload placeholder and
     * hides the label.
     */
    public void setCompanyImageView(List<UploadImage> fundlists, UploadImage image) {
        if (rv_verify_company_infos.getVisibility() == View.VISIBLE) {
            if (fundImageadapter != null) {
                fundImageadapter.notifyDataSetChanged();
            } else {
                fundImageadapter = new ImageListAdapter(getActivity(), fundlists);
                fundImageadapter.setOnClickListener(pos -> {
                    IdentifyPhotoActivity.start(getActivity(), pos, fundlists);
                });
                rv_verify_company_infos.setLayoutManager(new LinearLayoutManager(getActivity()));
                rv_verify_company_infos.setAdapter(fundImageadapter);
            }
        } else {
            if (image != null) {
                ImageUtils.displayRoundedCorners(getActivity(), image.getServerPath(), DensityUtil.dip2px(getActivity(), 5), iv_fund_picture);
                tv_fund_status.setVisibility(image.isNotPassed() ? View.VISIBLE : View.GONE);
            } else {
                iv_fund_picture.setImageResource(R.mipmap.bg_upload_picture);
                tv_fund_status.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mirrors setCompanyImageView for the education section: one adapter is bound on the first
     * multi-mode call, and otherwise a single thumbnail is shown with its status label.
     */
    public void setEducationImageView(List<UploadImage> educationLists, UploadImage image) {
        if (rv_verify_education_infos.getVisibility() == View.VISIBLE) {
            if (educationImageadapter != null) {
                educationImageadapter.notifyDataSetChanged();
            } else {
                educationImageadapter = new ImageListAdapter(getActivity(), educationLists);
                educationImageadapter.setOnClickListener(pos -> {
                    IdentifyPhotoActivity.start(getActivity(), pos, educationLists);
                });
                rv_verify_education_infos.setLayoutManager(new LinearLayoutManager(getActivity()));
                rv_verify_education_infos.setAdapter(educationImageadapter);
            }
        } else {
            if (image != null) {
                ImageUtils.displayRoundedCorners(getActivity(), image.getServerPath(), DensityUtil.dip2px(getActivity(), 5), iv_education_picture);
                tv_education_status.setVisibility(image.isNotPassed() ? View.VISIBLE : View.GONE);
            } else {
                iv_education_picture.setImageResource(R.mipmap.bg_upload_picture);
                tv_education_status.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mirrors setCompanyImageView for the backup section, using the backup list, thumbnail and
     * status label.
     */
    public void setBackImageView(List<UploadImage> backLists, UploadImage image) {
        if (rv_verify_back_infos.getVisibility() == View.VISIBLE) {
            if (backImageadapter != null) {
                backImageadapter.notifyDataSetChanged();
            } else {
                backImageadapter = new ImageListAdapter(getActivity(), backLists);
                backImageadapter.setOnClickListener(pos -> {
                    IdentifyPhotoActivity.start(getActivity(), pos, backLists);
                });
                rv_verify_back_infos.setLayoutManager(new LinearLayoutManager(getActivity()));
                rv_verify_back_infos.setAdapter(backImageadapter);
            }
        } else {
            if (image != null) {
                ImageUtils.displayRoundedCorners(getActivity(), image.getServerPath(), DensityUtil.dip2px(getActivity(), 5), iv_back_picture);
                tv_back_status.setVisibility(image.isNotPassed() ? View.VISIBLE : View.GONE);
            } else {
                iv_back_picture.setImageResource(R.mipmap.bg_upload_picture);
                tv_back_status.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Multi mode is read straight from list visibility, so this is only meaningful after
     * refreshView has run.
     */
    public boolean isFundMult() {
        return rv_verify_company_infos.getVisibility() == View.VISIBLE;
    }

    public boolean isEducationMult() {
        return rv_verify_education_infos.getVisibility() == View.VISIBLE;
    }

    public boolean isBackMult() {
        return rv_verify_back_infos.getVisibility() == View.VISIBLE;
    }

    /**
     * Asks the host for storage and camera permission. When granted, it closes the permission
     * dialog and shows the AvatarDialog, whose callback opens the picker with this section's
     * request code. When denied, it closes the dialog and shows a toast.
     */
    public void startPicture(int requestCode) {
        ((IdentifyRegisterActivity) getActivity()).requestStorageCameraPermission(perms -> {
            ((IdentifyRegisterActivity) getActivity()).dismissPermissionDialog();
            // Kept in the field so that dismissAvatarDialog can close it later.
            dialog = AvatarDialog.show((FragmentActivity) getActivity(), 2, false);
            dialog.setCallback(v -> showMultPictureSelector(requestCode));
        }, perms -> {
            ((IdentifyRegisterActivity) getActivity()).dismissPermissionDialog();
            showToast(getString(R.string.mine_please_granted_permission));
        });
    }

    /**
     * Safe to call repeatedly. After the first call the field is null and later calls return at
     * once.
     */
    public void dismissAvatarDialog() {
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
        dialog = null;
    }

    /**
     * Opens a multi-select image-only gallery with four columns and a camera entry. Camera shots
     * are saved as PNG, and GIFs are excluded. Images load through Glide and pass through the
     * compression engine. The selection is returned to the host activity under requestCode.
     */
    public void showMultPictureSelector(int requestCode) {
        PictureSelector.create((AppCompatActivity) getActivity())
                .openGallery(SelectMimeType.ofImage())
                .setImageSpanCount(4)
                .setSelectorUIStyle(new PictureSelectorStyle())
                // multiple selection
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isPreviewImage(true)
                .isDisplayCamera(true)
                .setCameraImageFormat(".png")
                .isSelectZoomAnim(true)
                .setOutputCameraDir("/CustomPath")
                .isGif(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .setCameraInterceptListener(new MeOnCameraInterceptListener())
                .isPageSyncAlbumCount(true)
                .isPageStrategy(true)
                .isOpenClickSound(true)
                .isFastSlidingSelect(true)
                .isPreviewZoomEffect(true)
                .isPreviewImage(true)
                .isMaxSelectEnabledMask(true)
                .forResult(requestCode);
    }

    /**
     * Shows a confirmation dialog only when the popup is marked required. Otherwise nothing
     * happens, and submitAuth is not reached from here.
     */
    public void setRegisterTip(PopupItem data) {
        if (!data.getRequired()){
            return;
        }
        ShowButtonTipDialog tipsConfirmDialog = ShowButtonTipDialog.show((FragmentActivity) getActivity(), data.getTitle(), data.getDesp());
        // Confirming submits the authentication through the host activity.
        tipsConfirmDialog.setConfirmTextAndListener("确认", v -> {
            ((IdentifyRegisterActivity) getActivity()).submitAuth();
        });
    }
}
