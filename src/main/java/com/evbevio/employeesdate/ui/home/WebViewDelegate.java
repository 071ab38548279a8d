/*
 * Fills a web page screen from its intent: it sets the title bar, turns on JavaScript and DOM
 * storage, keeps link navigation inside the WebView and loads the url extra. A title from the
 * caller stays fixed; without one, the title bar follows the title the page reports. The WebView
 * is destroyed along with the delegate.
 */
package com.evbevio.employeesdate.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;

public class WebViewDelegate extends CommonTitleBarDelegate {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initWidget(Intent intent) {
        super.initWidget(intent);
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        // The chrome client below captures this value, so it must stay effectively final.
        boolean hasTitle = !TextUtils.isEmpty(title);
        if (hasTitle) {
            setTitle(title);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Zoom is turned off for every page shown here.
        webSettings.setSupportZoom(false);
        // Links open inside this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // A title given by the caller wins over the page's own.
                if (!hasTitle && pageTitle != null) {
                    setTitle(pageTitle);
                }
            }
        });
        // Callers pass "" when the config has no address; there is nothing to load then.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the WebView here stops its page work once the screen is gone.
        if (webView != null) {
            webView.destroy();
        }
    }
}
