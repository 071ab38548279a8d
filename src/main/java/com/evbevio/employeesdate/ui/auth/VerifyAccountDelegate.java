/*
 * Holds the verification choice screen: three option rows, a code option row whose visibility the
 * activity sets from config, and a list of tips. A click on an option row opens that row's own
 * verification screen. updateItemContent fills the rows and the tips from the server text config
 * that the activity loads.
 */
package com.evbevio.employeesdate.ui.auth;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.AuthTextConfig;
import com.evbevio.employeesdate.api.bean.AuthWayTextInfos;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;
import com.evbevio.employeesdate.ui.adapter.VerifyInfoDescAdapter;

import java.util.List;

public class VerifyAccountDelegate extends CommonTitleBarDelegate {

    @BindView(R.id.rv_verify_desc)
    RecyclerView rv_verify_desc;

    /**
     * The title and description pairs are filled by position from the server list, with the first
     * entry going into type1.
     */
    @BindView(R.id.tv_verify_type1)
    TextView tv_verify_type1;

    @BindView(R.id.tv_verify_type1_desc)
    TextView tv_verify_type1_desc;

    @BindView(R.id.tv_verify_type2)
    TextView tv_verify_type2;

    @BindView(R.id.tv_verify_type2_desc)
    TextView tv_verify_type2_desc;

    @BindView(R.id.tv_verify_type3)
    TextView tv_verify_type3;

    @BindView(R.id.tv_verify_type3_desc)
    TextView tv_verify_type3_desc;
    /**
     * The clickable row for code verification, and the only view that setCodeVerifyVisible
     * toggles.
     */
    @BindView(R.id.ll_code_verify)
    LinearLayout ll_code_verify;

    @Override
    public void initWidget() {
        super.initWidget();
        setLeftViewVisibility(View.GONE);
    }

    @OnClick({R.id.ll_email_verify, R.id.ll_identity_verify, R.id.ll_code_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_identity_verify://身份认证
                IdentifyRegisterActivity.start(getActivity());
                break;
            case R.id.ll_email_verify://邮箱认证
                EmailVerifyActivity.start(getActivity());
                break;
            case R.id.ll_code_verify:
                CodeVerifyActivity.start(getActivity());
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_verify_account;
    }

    /**
     * A null config leaves every view as it was.
     */
    public void updateItemContent(AuthTextConfig authTextConfig) {
        if (authTextConfig == null) {
            return;
        }
        List<AuthWayTextInfos> authWayTextInfos = authTextConfig.getAuthWayTextInfos();
        // Rows are filled by list position, each only if the list is long enough. With two
        // entries, rows 1 and 2 get their title and text and row 3 keeps its current content. A
        // null entry skips only its own row.
        if (authWayTextInfos != null && authWayTextInfos.size() > 0) {
            AuthWayTextInfos authWayTextInfo1 = authWayTextInfos.get(0);
            if (authWayTextInfo1 != null) {
                tv_verify_type1.setText(authWayTextInfo1.getTitle());
                tv_verify_type1_desc.setText(authWayTextInfo1.getText());
            }
        }
        if (authWayTextInfos != null && authWayTextInfos.size() > 1) {
            AuthWayTextInfos authWayTextInfo2 = authWayTextInfos.get(1);
            if (authWayTextInfo2 != null) {
                tv_verify_type2.setText(authWayTextInfo2.getTitle());
                tv_verify_type2_desc.setText(authWayTextInfo2.getText());
            }
        }
        if (authWayTextInfos != null && authWayTextInfos.size() > 2) {
            AuthWayTextInfos authWayTextInfo3 = authWayTextInfos.get(2);
            if (authWayTextInfo3 != null) {
                tv_verify_type3.setText(authWayTextInfo3.getTitle());
                tv_verify_type3_desc.setText(authWayTextInfo3.getText());
            }
        }
        List<String> tips = authTextConfig.getTips();
        // The adapter and layout manager are attached only for a non-empty tip list; otherwise the
        // list view keeps whatever it had before.
        if (tips != null && !tips.isEmpty()) {
            VerifyInfoDescAdapter verifyInfoDescAdapter = new VerifyInfoDescAdapter(tips);
            rv_verify_desc.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv_verify_desc.setAdapter(verifyInfoDescAdapter);
        }
    }

    public void setCodeVerifyVisible(boolean codeVerifyVisible) {
        // GONE rather than INVISIBLE, so the hidden row takes up no space.
        ll_code_verify.setVisibility(codeVerifyVisible ? LinearLayout.VISIBLE : LinearLayout.GONE);
    }
}
