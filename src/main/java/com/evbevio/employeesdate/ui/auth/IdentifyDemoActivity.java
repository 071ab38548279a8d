/*
 * Shows a web page whose URL is passed in as the "url" extra; onCreate reads that extra and hands
 * it to the delegate's WebView.
 */
package com.evbevio.employeesdate.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.base.framework.BaseActivity;

public class IdentifyDemoActivity extends BaseActivity<IdentifyDemoDelegate> {

    public static void start(Context context,String url){
        Intent intent = new Intent(context,IdentifyDemoActivity.class);
        // The "url" key must match what onCreate reads; a start without it would pass null to the
        // delegate.
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        viewDelegate.setWebViewUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Class<IdentifyDemoDelegate> getDelegateClass() {
        return IdentifyDemoDelegate.class;
    }
}
