package com.evbevio.employeesdate.util

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.evbevio.employeesdate.AppDroid
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMOptions
import com.hyphenate.easeui.EaseUI
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import java.io.File

class AppUtils {

    companion object {

        /**
         * HomeActivity listens for this to refresh the message tab.
         */
        const val ACTION_MSG = "com.evbevio.employeesdate.MSG"

        /**
         * 收到新消息时通知首页刷新消息列表. One listener for the process, so calling initThirdSDK
         * again adds no second one.
         */
        private val msgListener = object : EMMessageListener {
            override fun onMessageReceived(messages: List<EMMessage>?) {
                val app = AppDroid.get()
                app.sendBroadcast(Intent(ACTION_MSG).setPackage(app.packageName))
            }
        }

        /**
         * Opens the system installer for a downloaded apk. From Android 7 the file goes out as a
         * content uri of the FileProvider "<package>.fileprovider".
         */
        fun installApp(context: Context, apkPath: String) {
            val file = File(apkPath)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            } else {
                Uri.fromFile(file)
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            context.startActivity(intent)
        }

        /**
         * 初始化第三方 SDK：只在用户同意隐私政策之后调用
         */
        fun initThirdSDK(app: Application) {
            CrashReport.initCrashReport(app, "YOUR_BUGLY_APP_ID", false)
            MMKV.initialize(app)

            // 环信：EaseUI 初始化时也初始化 EMClient
            EaseUI.getInstance().init(app, EMOptions())
            EMClient.getInstance().chatManager().addMessageListener(msgListener)
        }
    }
}
