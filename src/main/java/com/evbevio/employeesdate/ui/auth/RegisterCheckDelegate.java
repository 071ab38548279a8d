/*
 * Holds the views of the registration check screen and turns an AuthCheckResult into their text.
 * refreshViewInfo sets the button label and stores the identify data. onViewClicked later reads
 * that label back to choose between reopening the identify upload with the stored data and running
 * the activity's authCheck again.
 */
package com.evbevio.employeesdate.ui.auth;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.AuthCheckResult;
import com.evbevio.employeesdate.api.bean.IdentifyResult;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;

public class RegisterCheckDelegate extends CommonTitleBarDelegate {
    @BindView(R.id.tv_check_title)
    TextView tvCheckTitle;
    @BindView(R.id.ll_check_result)
    LinearLayout llCheckResult;
    @BindView(R.id.iv_check_result_image)
    ImageView ivCheckResultImage;
    @BindView(R.id.tv_check_result_title)
    TextView tvCheckResultTitle;
    @BindView(R.id.tv_check_result_content)
    TextView tvCheckResultContent;
    @BindView(R.id.tv_check_result_refresh)
    TextView tv_check_result_refresh;

    /**
     * Null until refreshViewInfo runs; a re-upload click passes it to the identify screen.
     */
    IdentifyResult identifyResult;

    @Override
    public void initWidget(Intent intent) {
        super.initWidget(intent);
        setLeftViewVisibility(View.GONE);

        // A missing or empty extra falls back to the fixed heading, so starting without a title
        // and starting with an empty one look the same.
        String checkPageTitle = intent.hasExtra("checkPageTitle") ? intent.getStringExtra("checkPageTitle") : "";
        tvCheckTitle.setText(TextUtils.isEmpty(checkPageTitle) ? "证件资料审核" : checkPageTitle);
    }

    public void refreshViewInfo(AuthCheckResult data) {
        String authType = data.getAuthType();
        if (!TextUtils.isEmpty(data.getRegisterStateTitle())) {
            tvCheckResultTitle.setText(data.getRegisterStateTitle());
        }
        if (!TextUtils.isEmpty(data.getRegisterStateText())) {
            tvCheckResultContent.setText(data.getRegisterStateText());
        }
        // A non-empty server title replaces the title, including the one passed in at start.
        if (!TextUtils.isEmpty(data.getCheckPageTitle())) {
            tvCheckTitle.setText(data.getCheckPageTitle());
        }

        // authType is compared ignoring case. With "cert" and state 1 the label becomes the
        // re-upload text; any other type or state, such as CERT with state 0, gets the refresh
        // text.
        tv_check_result_refresh.setText("CERT".equalsIgnoreCase(authType) && data.getRegisterState() == 1 ? "重新上传" : "刷新");
        this.identifyResult = data.getData();
    }

    @OnClick({R.id.tv_check_result_refresh})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_check_result_refresh) {
            // The label itself is the mode flag, so changing either string in refreshViewInfo
            // means changing this check too.
            if ("重新上传".equals(tv_check_result_refresh.getText())) {
                ((RegisterCheckActivity) getActivity()).startIdentifyRegisterActivity(identifyResult);
            } else {
                ((RegisterCheckActivity) getActivity()).authCheck();
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_check;
    }
}
