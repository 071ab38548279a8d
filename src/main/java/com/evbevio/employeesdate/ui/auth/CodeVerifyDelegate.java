/*
 * Builds the view for the authorization-code screen. It binds the code and company-name fields and
 * checks that the code is not empty before either button calls into CodeVerifyActivity. Results
 * come back from the activity through setRegisterTip and onCompanyItemClick. The casts of
 * getActivity() assume this delegate is always hosted by CodeVerifyActivity.
 */
package com.evbevio.employeesdate.ui.auth;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.CompanyInfo;
import com.evbevio.employeesdate.api.bean.RegisterTip;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;
import com.evbevio.employeesdate.ui.widget.dialog.ShowTipDialog;
import com.evbevio.employeesdate.ui.widget.dialog.adapter.CompanyListAdapter;

public class CodeVerifyDelegate extends CommonTitleBarDelegate implements CompanyListAdapter.OnItemClickListener {

    @BindView(R.id.et_auth_code)
    EditText et_auth_code;
    @BindView(R.id.et_company_name)
    EditText et_company_name;
    private CompanyInfo mSelectCompany;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_code_verify;
    }

    @OnClick({R.id.tv_select_company, R.id.btn_code_verify})
    public void onViewClicked(View view) {
        // Both buttons apply the same empty check to the raw code text and send it unchanged; only
        // the activity method they call differs.
        switch (view.getId()) {
            case R.id.tv_select_company:
                // Whitespace counts as input here, since TextUtils.isEmpty only rejects null or
                // zero-length text.
                if (TextUtils.isEmpty(et_auth_code.getText().toString())) {
                    showToast("请输入授权码");
                } else {
                    ((CodeVerifyActivity) getActivity()).companyInfoByAuthCode(et_auth_code.getText().toString());
                }
                break;
            case R.id.btn_code_verify:
                if (TextUtils.isEmpty(et_auth_code.getText().toString())) {
                    showToast("请输入授权码");
                } else {
                    ((CodeVerifyActivity) getActivity()).submitAuthCode(et_auth_code.getText().toString());
                }
                break;
        }
    }

    public void setRegisterTip(RegisterTip registerTip) {
        // The activity calls this only after an instanceof check, so registerTip is non-null on
        // that path.
        ShowTipDialog.show((FragmentActivity) getActivity(), registerTip.getAuthCodeRegisterHint());
    }



    @Override
    public void onCompanyItemClick(CompanyInfo companyInfo) {
        mSelectCompany = companyInfo;
        if (!TextUtils.isEmpty(companyInfo.getCompanyName())) {
            et_company_name.setText(companyInfo.getCompanyName());
        } else {
            et_company_name.setText("");
        }
    }
}
