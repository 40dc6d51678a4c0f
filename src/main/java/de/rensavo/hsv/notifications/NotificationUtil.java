/*
 * Posts push notifications in two forms. showNewsNotification takes a ready PendingIntent and a
 * PushNotificationData, and posts under an id chosen by the caller. showBreakingNewsNotification
 * builds its own intent to the news screen or the default screen, attaches a MatchIntentExtra, and
 * posts under id 1. Both use maximum priority, big-text style and auto-cancel. Both register the
 * high-importance hsv channel on Android O and later and switch the builder to it. Both set either
 * the default sound or a given sound URI after the notification is built.
 */
package de.rensavo.hsv.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.models.extras.MatchIntentExtra;
import de.rensavo.hsv.notifications.models.PushNotificationData;
import de.rensavo.hsv.utils.HSVIntentFactory;
import de.rallalor.core.api.models.network.Match;

import timber.log.Timber;

/**
 * Notify utility
 */
public class NotificationUtil {

    /**
     * Create and shows a notification containing text.
     */
    public static void showNewsNotification(@NonNull Context context,
                                            int notificationId,
                                            @NonNull PushNotificationData data,
                                            @NonNull PendingIntent resultPendingIntent) {
        // A null message becomes empty text for the ticker, the content text and the big text; the
        // title is passed as it is.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "hsv_news_channel")
                .setSmallIcon(R.drawable.ic_statusbar_logo)
                .setContentTitle(data.title)
                .setTicker(data.message != null ? data.message : "")
                .setContentText(data.message != null ? data.message : "")
                .setPriority(Notification.PRIORITY_MAX)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(data.message != null ? data.message : ""))
                .setContentIntent(resultPendingIntent);

        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // This is necessary starting Android O, just used for "high" priority
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("hsv", "Channel hsv", importance);
            if (mNotifyMgr != null) {
                mNotifyMgr.createNotificationChannel(mChannel);
            }
            // From O on, the channel given at construction is replaced by hsv, so only hsv has to
            // exist; before O the channel id has no effect.
            builder.setChannelId("hsv");
        }

        Notification notification = builder.build();
        // Sound is set on the built Notification. A null soundUri ORs DEFAULT_SOUND into defaults;
        // otherwise the given URI plays instead.
        if (data.soundUri == null)
            notification.defaults |= Notification.DEFAULT_SOUND;
        else
            notification.sound = data.soundUri;

        // Issue the notification with the notification manager.
        if (mNotifyMgr != null) {
            mNotifyMgr.notify(notificationId, notification);
        }
    }

    /**
     * Create and shows a notification containing a breaking news.
     */
    public static void showBreakingNewsNotification(@NonNull Context context,
                                                    @Nullable String title,
                                                    @NonNull String pushMessage,
                                                    @Nullable Uri sSound,
                                                    boolean openNews,
                                                    boolean openMatchDay,
                                                    Match match) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "notify_channel");

        builder.setSmallIcon(R.drawable.ic_statusbar_logo)
                .setContentTitle(title != null ? title : "")
                .setContentText(pushMessage)
                .setPriority(Notification.PRIORITY_MAX)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(pushMessage));

        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Timber.d("push show breaking news notification ---> " + title + " message: " + pushMessage);

        // The extra carries openMatchDay, the match and the message to whichever screen opens,
        // news or default.
        MatchIntentExtra matchIntentExtra = new MatchIntentExtra();
        matchIntentExtra.openMatchDay = openMatchDay;
        matchIntentExtra.match = match;
        matchIntentExtra.pushMessage = pushMessage;

        Intent intent;
        if (openNews) {
            intent = HSVIntentFactory.createNewsIntent(context, pushMessage);
        } else
            intent = HSVIntentFactory.createDefaultIntent(context);

        matchIntentExtra.addToIntent(intent);

        // With request code 0 and FLAG_CANCEL_CURRENT, an earlier PendingIntent with the same
        // request code and an equal intent is cancelled before this one is created, so that older
        // tap action stops working.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT
        );
        builder.setContentIntent(resultPendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // This is necessary starting Android O, just used for "high" priority
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("hsv", "Channel hsv", importance);
            if (mNotifyMgr != null) {
                mNotifyMgr.createNotificationChannel(mChannel);
            }
            builder.setChannelId("hsv");
        }

        Notification notification = builder.build();
        if (sSound == null)
            notification.defaults |= Notification.DEFAULT_SOUND;
        else
            notification.sound = sSound;

        // Issue the notification with the notification manager.
        if (notificationManager != null) {
            // With the fixed id 1, each breaking-news notification replaces the previous one
            // instead of stacking.
            notificationManager.notify(1, notification);
        }

    }

}
