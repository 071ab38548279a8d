/*
 * Fills the check-tips dialog from a CheckInfo in the arguments: an optional title, the tips text,
 * and a list of content items in a RecyclerView. A close icon dismisses the dialog without
 * reporting any result.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.CheckInfo;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.ui.widget.dialog.adapter.CheckInfoAdapter;

public class CheckTipsDelegate extends NoTitleBarDelegate {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.rv)
    RecyclerView rv;


    CheckInfoAdapter checkInfoAdapter;
    CheckInfo info;

    @Override
    public void initWidget(Bundle state) {
        super.initWidget(state);
        // The bundle must hold a CheckInfo under "info"; without it, the title check on the next
        // line fails.
        info = (CheckInfo) state.getSerializable("info");

        // A null or empty title hides the title view instead of leaving a blank line.
        if (!TextUtils.isEmpty(info.getTitle())) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(info.getTitle());
        }else{
            tvTitle.setVisibility(View.GONE);
        }

        tvTips.setText(info.getTips());

        // The adapter and layout manager are attached only when the content list is non-null and
        // non-empty; otherwise the RecyclerView gets no adapter and shows nothing.
        if (info.getContent()!=null && info.getContent().size()>0){
            checkInfoAdapter = new CheckInfoAdapter(getActivity(),info.getContent(), R.layout.item_check_info);
            rv.setAdapter(checkInfoAdapter);
            rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
    }

    /**
     * Only the close icon is wired up.
     */
    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                ((CheckTipsDialog) getFragment()).dismiss();
                break;
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_check_tips;
    }
}
