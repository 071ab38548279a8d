// Stand-in for the old EaseUI kit: the status-bar notification for new chat messages, whose
// texts, icon and target the app supplies through EaseNotificationInfoProvider.
package com.hyphenate.easeui.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.evbevio.employeesdate.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.HashSet;
import java.util.Set;

public class EaseNotifier {

    public interface EaseNotificationInfoProvider {
        /** Ticker text; null for the default "from: digest". */
        String getDisplayedText(EMMessage message);

        /** Content text; null for the default "N contacts sent M messages". */
        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        /** Title; null for the app's name. */
        String getTitle(EMMessage message);

        /** Small icon; 0 for the app's icon. */
        int getSmallIcon(EMMessage message);

        /** Intent opened from the notification; null for the app's launch intent. */
        Intent getLaunchIntent(EMMessage message);
    }

    private static final int NOTIFY_ID = 341;
    private static final String CHANNEL_ID = "ease_chat_message";

    private Context appContext;
    private EaseNotificationInfoProvider notificationInfoProvider;
    private final Set<String> fromUsers = new HashSet<>();
    private int notificationNum;

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        this.notificationInfoProvider = provider;
    }

    /** Clears the counters and removes the notification. */
    public synchronized void reset() {
        notificationNum = 0;
        fromUsers.clear();
        if (appContext != null) {
            NotificationManager manager =
                    (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(NOTIFY_ID);
        }
    }

    /**
     * Unlike the EaseUI notifier, this one never vibrates or plays a sound for a new message; it
     * only posts or replaces the single notification.
     */
    public synchronized void onNewMsg(EMMessage message) {
        if (appContext == null) {
            return;
        }
        notificationNum++;
        fromUsers.add(message.getFrom());
        EaseNotificationInfoProvider provider = notificationInfoProvider;

        String ticker = provider == null ? null : provider.getDisplayedText(message);
        if (ticker == null) {
            ticker = message.getFrom() + ": " + EaseCommonUtils.getMessageDigest(message, appContext);
        }
        String latest = provider == null ? null : provider.getLatestText(message, fromUsers.size(), notificationNum);
        if (latest == null) {
            latest = appContext.getString(R.string.ease_notify_latest, fromUsers.size(), notificationNum);
        }
        String title = provider == null ? null : provider.getTitle(message);
        if (title == null) {
            title = appContext.getPackageManager().getApplicationLabel(appContext.getApplicationInfo()).toString();
        }
        int icon = provider == null ? 0 : provider.getSmallIcon(message);
        if (icon == 0) {
            icon = appContext.getApplicationInfo().icon;
        }
        if (icon == 0) {
            icon = android.R.drawable.stat_notify_chat;
        }
        Intent intent = provider == null ? null : provider.getLaunchIntent(message);
        if (intent == null) {
            intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        }

        NotificationManager manager =
                (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    appContext.getString(R.string.ease_notify_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setTicker(ticker)
                .setContentText(latest)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        if (intent != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            builder.setContentIntent(PendingIntent.getActivity(appContext, NOTIFY_ID, intent, flags));
        }
        manager.notify(NOTIFY_ID, builder.build());
    }
}
