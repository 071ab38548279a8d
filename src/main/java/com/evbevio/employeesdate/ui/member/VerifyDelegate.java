/*
 * View side of VerifyActivity: shows the page title, result icon, result texts and a refresh
 * button whose label decides what a tap does. refreshViewInfo fills the views and sets the label,
 * and onViewClicked reads the label back.
 */
package com.evbevio.employeesdate.ui.member;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.AuthCheckResult;
import com.evbevio.employeesdate.api.bean.IdentifyResult;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;

public class VerifyDelegate extends CommonTitleBarDelegate {

    /**
     * Set only by the CERT branch of refreshViewInfo and handed to registration on the re-upload
     * tap.
     */
    IdentifyResult identifyResult;

    @OnClick({R.id.tv_check_result_refresh,})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_check_result_refresh) { // 重新上传或刷新
            // The label holds the state: it reads 重新上传 only after a CERT result with state 1;
            // otherwise the tap repeats authCheck.
            if ("重新上传".equals(tv_check_result_refresh.getText())) {
                ((VerifyActivity) getActivity()).startIdentifyRegisterActivity(identifyResult);
            } else {
                ((VerifyActivity) getActivity()).authCheck();
            }
        }
    }

    @BindView(R.id.tv_check_title)
    TextView tvCheckTitle;
    @BindView(R.id.iv_check_result_image)
    ImageView ivCheckResultImage;
    @BindView(R.id.tv_check_result_title)
    TextView tvCheckResultTitle;
    @BindView(R.id.tv_check_result_content)
    TextView tvCheckResultContent;
    @BindView(R.id.tv_check_result_refresh)
    TextView tv_check_result_refresh;

    @Override
    public void initWidget() {
        super.initWidget();
        setLeftViewVisibility(View.GONE);
        Intent intent = getActivity().getIntent();
        String title = "";
        if (intent.hasExtra("checkPageTitle")) {
            title = intent.getStringExtra("checkPageTitle");
        }
        // Falls back to 证件资料审核 when the extra is absent or empty.
        tvCheckTitle.setText(TextUtils.isEmpty(title) ? "证件资料审核" : title);
    }
    public void refreshViewInfo(AuthCheckResult authCheckResult) {
        // 获取认证类型
        String authType = authCheckResult.getAuthType();
        // 审核结果标题
        tvCheckResultTitle.setText(authCheckResult.getRegisterStateTitle());
        // 审核结果内容
        tvCheckResultContent.setText(authCheckResult.getRegisterStateText());
        // 审核页面标题
        tvCheckTitle.setText(authCheckResult.getCheckPageTitle());

        // The intent title was just replaced by the server's checkPageTitle. Only a CERT type,
        // compared ignoring case, with state 1 offers re-upload; a supportReSubmit of "0" hides
        // the button.
        if ("CERT".equalsIgnoreCase(authType) && authCheckResult.getRegisterState() == 1) {
            tv_check_result_refresh.setText("重新上传");
            tv_check_result_refresh.setVisibility("0".equals(authCheckResult.getSupportReSubmit()) ? View.GONE : View.VISIBLE);
            identifyResult = authCheckResult.getData();
        } else {
            tv_check_result_refresh.setText("刷新");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_check;
    }
}
