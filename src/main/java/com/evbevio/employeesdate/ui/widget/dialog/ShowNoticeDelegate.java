/*
 * Fills the notice dialog's layout from its arguments. It reads a title, a message and an optional
 * list of image addresses that ShowNoticeDialog.show() stored, then binds each to a view. The only
 * action is the confirm button, which closes the hosting dialog.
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
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.ui.adapter.ImageAdapter;

import java.util.List;

public class ShowNoticeDelegate extends NoTitleBarDelegate {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.rv_notice_image)
    RecyclerView rvNoticeImage;

    @Override
    public void initWidget(Bundle args) {
        super.initWidget(args);
        String title = args.getString("title");
        String message = args.getString("message");
        List<String> imageList = args.getStringArrayList("imageList");
        tvTitle.setText(title);
        // A null or empty title hides the title view entirely rather than leaving a blank gap; the
        // message follows the same rule.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        tvMessage.setText(message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);

        // The image list is shown only when it exists and has at least one entry; a null or empty
        // list hides the RecyclerView so it takes no space.
        if (imageList != null && !imageList.isEmpty()) {
            rvNoticeImage.setVisibility(View.VISIBLE);
            // Each image is laid out with item_image_banner, and the vertical LinearLayoutManager
            // stacks the entries one below another.
            ImageAdapter imageAdapter = new ImageAdapter(getFragment().getContext(), R.layout.item_image_banner);
            imageAdapter.setDataSource(imageList);
            rvNoticeImage.setLayoutManager(new LinearLayoutManager(getFragment().getContext()));
            rvNoticeImage.setAdapter(imageAdapter);
        } else {
            rvNoticeImage.setVisibility(View.GONE);
        }
    }

    /**
     * The cast assumes the delegate is hosted by a ShowNoticeDialog, which holds because that
     * dialog is the class that names this delegate.
     */
    @OnClick({R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                ((ShowNoticeDialog) getFragment()).dismiss();
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_show_notice;
    }

}
