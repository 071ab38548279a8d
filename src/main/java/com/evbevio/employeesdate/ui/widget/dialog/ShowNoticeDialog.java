/*
 * Builds and shows a notice dialog whose title, message and image list travel in its argument
 * bundle. ShowNoticeDelegate later reads them under the same keys.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.evbevio.employeesdate.base.framework.BaseDialog;

import java.util.ArrayList;

public class ShowNoticeDialog extends BaseDialog<ShowNoticeDelegate> {
    /**
     * The keys "title", "message" and "imageList" must match the ones ShowNoticeDelegate reads. A
     * null imgList is allowed and results in no images being shown.
     */
    public static ShowNoticeDialog show(FragmentActivity context, String title, String content, ArrayList<String> imgList) {
        ShowNoticeDialog showNoticeDialog = new ShowNoticeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", content);
        bundle.putStringArrayList("imageList", imgList);
        showNoticeDialog.setArguments(bundle);
        showNoticeDialog.show(context.getSupportFragmentManager(), "ShowNoticeDialog");
        return showNoticeDialog;
    }

    @Override
    protected Class<ShowNoticeDelegate> getDelegateClass() {
        return ShowNoticeDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }
}
