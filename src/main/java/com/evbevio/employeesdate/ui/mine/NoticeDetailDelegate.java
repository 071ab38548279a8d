/*
 * Renders one notice. It reads the NoticeInfo extra sent by NoticeDetailActivity.start, sets a
 * fixed screen title, and fills the name, time and content text views from the notice's title,
 * creation time and content.
 */
package com.evbevio.employeesdate.ui.mine;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.NoticeInfo;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;

public class NoticeDetailDelegate extends CommonTitleBarDelegate {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public void initWidget(Intent intent) {
        super.initWidget(intent);
        // The extra is present only when the screen is opened through NoticeDetailActivity.start.
        NoticeInfo notice = (NoticeInfo) intent.getSerializableExtra("notice");
        setTitle("公告详情");
        tvName.setText(notice.getTitle());
        tvTime.setText(notice.getCreateTime());
        tvContent.setText(notice.getContent());
    }
}
