/*
 * Builds the web page view for the demo screen. setWebViewUrl configures the bound WebView and
 * then loads the given URL; clearWebView drops its cache and history.
 */
package com.evbevio.employeesdate.ui.auth;

import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;

public class IdentifyDemoDelegate extends CommonTitleBarDelegate {

    @BindView(R.id.web_identify_demo)
    WebView web_identify_demo;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_identify_demo_new;
    }

    public void setWebViewUrl(String url){
        // Settings are applied on every call, just before loading. JavaScript and DOM storage are
        // enabled, file access is allowed, zoom is off, and saving form data or passwords is
        // disabled.
        WebSettings webSettings = web_identify_demo.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network instead of using cached responses.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        web_identify_demo.loadUrl(url);
    }

    public void clearWebView(){
        // Passing true also deletes the disk cache files, not just the in-memory cache.
        web_identify_demo.clearCache(true);
        web_identify_demo.clearHistory();
    }
}
