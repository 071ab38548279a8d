/*
 * Builds the content of the bottom avatar sheet that AvatarDialog shows. initWidget reads its
 * options from the arguments bundle. Every click goes through onViewClicked, which always ends by
 * dismissing the dialog, whichever button was tapped.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;

public class AvatarDelegate extends NoTitleBarDelegate {
    @BindView(R.id.iv_upload_head)
    ImageView ivUploadHead;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void initWidget(Bundle state) {
        super.initWidget(state);
        // A missing "headVisible" flag counts as true, so the upload image and the title both show
        // unless the caller hides them.
        boolean headVisible = state.getBoolean("headVisible",true);
        ivUploadHead.setVisibility(headVisible ? View.VISIBLE: View.GONE);
        tvTitle.setVisibility(headVisible ? View.VISIBLE: View.GONE);

        // Type 1, which is also the default when no type is given, picks the first label; any
        // other value, such as 2, picks the second.
        if (state.getInt("type",1) == 1) {
            tvSet.setText("设置头像");
        }else{
            tvSet.setText("选择照片");
        }
    }



    @OnClick({R.id.tv_set, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_set:
                ((AvatarDialog) getFragment()).doCall("");
                break;
            case R.id.tv_cancel:
                break;
        }
        ((AvatarDialog) getFragment()).dismiss();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_avatar;
    }
}
