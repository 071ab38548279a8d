package com.evbevio.employeesdate.ui.home;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.base.framework.BaseActivity;

/**
 * Shows one web page (agreements, policies, banner links) under the common title bar.
 */
public class WebViewActivity extends BaseActivity<WebViewDelegate> {

    /**
     * The title travels in the "title" extra and the address in "url".
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Without a title the page's own title is shown once it has loaded.
     */
    public static void start(Context context, String url) {
        start(context, null, url);
    }

    @Override
    protected Class<WebViewDelegate> getDelegateClass() {
        return WebViewDelegate.class;
    }
}
