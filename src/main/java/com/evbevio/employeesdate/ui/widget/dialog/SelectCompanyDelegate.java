/*
 * Renders a list of companies from a CheckEmailResult passed in the arguments, with one company
 * marked as selected and a state text above the list. Tapping an item dismisses the owning
 * SelectCompanyDialog and forwards the company to the listener given through
 * addSelectedClickListener. The close icon and the cancel text only dismiss.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.CheckEmailResult;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.ui.widget.dialog.adapter.CompanyListAdapter;

/**
 * 选择公司
 */
public class SelectCompanyDelegate extends NoTitleBarDelegate {

    @BindView(R.id.rv_company)
    RecyclerView rv;
    @BindView(R.id.tv_tips)
    TextView tvTips;


    CompanyListAdapter.OnItemClickListener mListener;
    CompanyListAdapter companyListAdapter;

    @Override
    public void initWidget(Bundle args) {
        super.initWidget(args);
        // Falls back to 0 when SelectCompanyDialog.show received no CompanyInfo and so stored no
        // id.
        int selectCompanyId = args.getInt("selectCompanyId", 0);
        CheckEmailResult model = (CheckEmailResult) args.getSerializable("result");
        tvTips.setText(model.getCheckStateText());
        companyListAdapter = new CompanyListAdapter(getActivity(), model.getCompanyList(), selectCompanyId, R.layout.item_select_company);
        rv.setAdapter(companyListAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    @OnClick({R.id.iv_close, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.tv_cancel:
                ((SelectCompanyDialog) getFragment()).dismiss();
                break;

        }
    }

    public void addSelectedClickListener(CompanyListAdapter.OnItemClickListener listener) {
        this.mListener = listener;
        // The adapter exists only after initWidget has run. If this is called earlier, the
        // listener is stored but never attached to the items.
        if (companyListAdapter != null) {
            companyListAdapter.setOnItemClickListener(info -> {
                ((SelectCompanyDialog) getFragment()).dismiss();
                if (mListener != null) {
                    mListener.onCompanyItemClick(info);
                }
            });
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_select_company;
    }

}
