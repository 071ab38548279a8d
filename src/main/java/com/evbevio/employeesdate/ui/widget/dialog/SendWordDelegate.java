/*
 * Shows a single image for a CompanyInfo read from the arguments, loaded with Glide with rounded
 * corners. The close icon dismisses the owning SendWordDialog.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.CompanyInfo;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;

import library.common.util.APKUtils;

public class SendWordDelegate extends NoTitleBarDelegate {

    CompanyInfo info;
    @BindView(R.id.iv_img)
    ImageView ivImg;

    @Override
    public void initWidget(Bundle args) {
        super.initWidget(args);
        info = (CompanyInfo) args.getSerializable("info");
        // Without an attached activity neither the density conversion nor Glide can run, so the
        // image is left empty.
        if (getActivity() == null) return;
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(APKUtils.dip2px(getActivity(), 8)));
        // An imageState of 1 loads the send-word image, and any other value loads the advertising
        // image. The corner radius is 8 dp converted to pixels for the device.
        Glide.with((FragmentActivity) getActivity()).load(info.getImageState() == 1 ? info.getCompanySendWord(): info.getAdvertisingImage()).apply(options).into(ivImg);
    }

    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                ((SendWordDialog) getFragment()).dismiss();
                break;

        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_send_word;
    }

}
