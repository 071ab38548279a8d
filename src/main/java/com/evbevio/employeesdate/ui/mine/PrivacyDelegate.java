/*
 * Binds the privacy list view: the adapter's link callback opens WebViewActivity with the given
 * type and URL, and the RecyclerView uses a vertical linear layout.
 */
package com.evbevio.employeesdate.ui.mine;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;
import com.evbevio.employeesdate.ui.home.WebViewActivity;
import com.evbevio.employeesdate.ui.mine.adapter.PrivacyAdapter;

public class PrivacyDelegate extends CommonTitleBarDelegate {
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Package-visible so PrivacyActivity can fill it with data and read rows on tap.
     */
    PrivacyAdapter privacyAdapter;

    @Override
    public void initWidget(Intent intent) {
        super.initWidget(intent);

        privacyAdapter = new PrivacyAdapter(getActivity(), R.layout.item_privacy);
        privacyAdapter.setListener((view, type, url) ->
                WebViewActivity.start(getActivity(), type, url));
        rv.setAdapter(privacyAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_privacy;
    }
}
