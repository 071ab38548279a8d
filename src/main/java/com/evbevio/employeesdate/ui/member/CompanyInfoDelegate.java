/*
 * Shows the company fields and lets the user change the position from a single-choice picker.
 * setData stores the fetched CompanyInfo and fills the views. A click on the position row opens a
 * picker over that info's position list. The picked name goes to
 * CompanyInfoActivity.editDetailInfo as JSON. The label changes later, when the activity's
 * follow-up fetch calls setData again.
 */
package com.evbevio.employeesdate.ui.member;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.CompanyInfo;
import com.evbevio.employeesdate.api.response.PositionNameRes;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;

import library.common.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyInfoDelegate extends CommonTitleBarDelegate {

    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.tv_company_position)
    TextView tvCompanyPosition;
    @BindView(R.id.ll_company_position)
    LinearLayout llCompanyPosition;
    @BindView(R.id.et_company_industry)
    EditText etCompanyIndustry;
    @BindView(R.id.et_company_type)
    EditText etCompanyType;
    @BindView(R.id.et_company_des)
    EditText etCompanyDes;

    /**
     * This is null until the first fetch succeeds, and while it is null the position row does
     * nothing when clicked.
     */
    CompanyInfo companyInfo;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_company_info;
    }


    public void setData(CompanyInfo info) {
        this.companyInfo = info;
        etCompanyName.setText(info.getCompanyName());
        // An empty or null position shows the member_choose string instead of a blank label.
        tvCompanyPosition.setText(TextUtils.isEmpty(info.getPosition()) ? getString(R.string.member_choose) : info.getPosition());
        etCompanyIndustry.setText(info.getCompanyIndustry());
        etCompanyType.setText(info.getCompanyType());
        etCompanyDes.setText(info.getCompanyIntroduction());
    }

    @OnClick(R.id.ll_company_position)
    public void onViewClicked() {
        // The picker opens only when the info has loaded and has at least one position. Otherwise
        // the click is ignored.
        if (companyInfo != null && companyInfo.getAllPosition() != null && companyInfo.getAllPosition().size() > 0) {

            SinglePicker<CompanyInfo.Position> picker = new SinglePicker<>(getActivity(),
                    this.companyInfo.getAllPosition());
            // The picker can't be closed by tapping outside it. It starts on the first item, and
            // the list doesn't wrap from end to start.
            picker.setCanceledOnTouchOutside(false);
            picker.setSelectedIndex(0);
            picker.setCycleDisable(true);
            picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<CompanyInfo.Position>() {
                @Override
                public void onItemPicked(int i, CompanyInfo.Position position) {
                    try {
                        JSONObject param = new JSONObject();
                        // For example, picking a position named Manager sends
                        // {"position":"Manager"}.
                        param.put("position", position.getPositionName());
                        LogUtils.d("requestData " + param.toString());
                        ((CompanyInfoActivity) getActivity()).editDetailInfo(param.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            picker.show();
        }
    }

    public void setPositionName(PositionNameRes positionNameRes) {
        // This applies the name returned by a companyInfoEdit request to the position label.
        tvCompanyPosition.setText(positionNameRes.getPositionName());
    }
}
