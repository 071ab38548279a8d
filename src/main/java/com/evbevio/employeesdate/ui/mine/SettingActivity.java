/*
 * Runs the settings screen. On create it requests the server config and shows the cached user. On
 * every restart it reloads the user's base info and caches it again. downloadApp fetches an APK
 * into the disk cache and reports percentage progress to the delegate. The download's success
 * handler installs the file from the path that downloadApp stored in filePath.
 */
package com.evbevio.employeesdate.ui.mine;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.ConfigInfo;
import com.evbevio.employeesdate.api.bean.UserInfo;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.CommonLogic;
import com.evbevio.employeesdate.logic.DownloadTask;
import com.evbevio.employeesdate.logic.UserLogic;
import com.evbevio.employeesdate.util.AppUtils;
import com.evbevio.employeesdate.util.DigestUtils;

import java.io.File;

import library.common.framework.logic.net.IProgress;
import library.common.framework.task.TaskExecutor;
import library.common.util.APKUtils;
import library.common.util.LogUtils;

public class SettingActivity extends BaseActivity<SettingDelegate> {

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Class<SettingDelegate> getDelegateClass() {
        return SettingDelegate.class;
    }

    CommonLogic commonLogic;
    UserLogic userLogic;
    @Override
    protected void onCreate() {
        super.onCreate();

        commonLogic = findLogic(new CommonLogic(this));
        // The config reply is handled under common_config and passed to the delegate.
        commonLogic.config();

        userLogic = findLogic(new UserLogic(this));

        // Cached data fills the screen at once; nothing is shown here if no user is cached.
        UserInfo userInfo = AppDroid.Companion.get().getUserInfo();
        if (userInfo != null) {
            viewDelegate.setData(userInfo);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Returning from another screen refetches base info, so edits made elsewhere appear and
        // are stored in AppDroid.
        userLogic.baseInfo();
    }

    /**
     * Shared between downloadApp and the app_download success handler; a later download overwrites
     * it before install.
     */
    String filePath;

    public void downloadApp(String url) {
        // Naming the file by the URL's MD5 gives the same URL the same cache path each time.
        String fileName = DigestUtils.md5(url) + ".apk";
        String downloadDir = APKUtils.getDiskCacheDir(this, null);
        filePath = downloadDir + File.separator + fileName;
        DownloadTask downloadTask = new DownloadTask(R.id.app_download, this, url, filePath, new IProgress() {
            @Override
            public void onProgress(long currentBytes, long totalBytes) {

                LogUtils.d("levin current = " + currentBytes + "total = " + totalBytes);

                // Float math avoids long overflow before scaling: 512 of 2048 bytes gives 25. With
                // totalBytes of 0 the result is NaN, cast to 0, or Infinity, cast to
                // Integer.MAX_VALUE.
                int progress = (int) (currentBytes * 100.0f / totalBytes);

                // The view update is posted with runOnUiThread whatever thread reports progress,
                // and skipped if the delegate is gone.
                runOnUiThread(() -> {
                    if (viewDelegate != null) {
                        viewDelegate.setProgress(progress);
                    }
                });
            }
        });
        TaskExecutor.getInstance().execute(findTask(downloadTask));
    }

    @Override
    protected void onSuccess(int requestID, Object response, String code) {
        super.onSuccess(requestID, response, code);
        switch (requestID) {
            case R.id.common_config:
                viewDelegate.hideProgress();
                ConfigInfo configInfo = (ConfigInfo) response;
                viewDelegate.setConfig(configInfo);
                break;
            case R.id.app_download:
                viewDelegate.dismissProgress();
                // Installs from filePath, which downloadApp set before the task started.
                AppUtils.Companion.installApp(SettingActivity.this, filePath);
                break;
            case R.id.user_base_info:
                viewDelegate.hideProgress();
                UserInfo userInfo = (UserInfo) response;

                // The fresh info replaces the cached user before the view is refreshed.
                AppDroid.Companion.get().setUserInfo(userInfo);
                viewDelegate.setData(userInfo);
                break;
        }
    }

    @Override
    protected void onFailure(int requestID, Object response, String rspCode, String errorMessage) {
        super.onFailure(requestID, response, rspCode, errorMessage);
        switch (requestID) {
            case R.id.common_config:
            case R.id.user_base_info:
                viewDelegate.hideProgress();
                viewDelegate.showToast(errorMessage);
                // falls through to also dismiss the progress dialog
            case R.id.app_download:
                viewDelegate.dismissProgress();
                break;
        }
    }
}
