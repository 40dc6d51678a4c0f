package de.rensavo.hsv.notifications.models;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;
import com.galvimex.andhambourg.R;

import java.util.Map;

/**
 * This data class is used for building a notifications, it fill with correct data the notification.
 *
 */
public class PushNotificationData {

    public String title;
    public String message = "";
    public String eventType = "";
    public Uri soundUri = null;

    /**
     * The message text prefers getNotification().getBody() when both are non-null, then the "title" data key, and
     * otherwise stays empty. The title comes only from the tag.
     */
    public PushNotificationData(Context context, RemoteMessage message, PushMessagePayload pushMessagePayload) {
        Map<String, String> data = message.getData();

        title = resolveTitle(context, pushMessagePayload);

        if (message.getNotification() != null && message.getNotification().getBody() != null) {
            this.message = message.getNotification().getBody();
        } else if (data.containsKey("title")) {
            this.message = data.get("title");
        }

        if (data.containsKey("event_type")) {
            this.eventType = data.get("event_type");
        }

        if (data.containsKey("s")) {
            try {
                // Example: "s" = "goal.caf" looks up the raw resource "goal". replace removes
                // every ".caf", not only a trailing one.
                String name = data.get("s").replace(".caf", "");
                // getIdentifier returns 0 when no such raw resource exists. Opening it then
                // throws, and soundUri is reset to null so the default sound is used.
                int soundResource = context.getResources().getIdentifier(name, "raw", context.getPackageName());
                soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + soundResource);
                // this will crash if resource is nil so we check it
                context.getResources().openRawResource(soundResource).close();
            } catch (Exception e) {
                // Set default sound if open resource failed
                soundUri = null;
            }
        }
    }

    @Override
    public String toString() {
        return "PushNotificationData{" +
                "title='" + title + '\'' +
                "eventType= " + eventType +
                ", message='" + message + '\'' +
                ", soundUri=" + soundUri +
                '}';
    }

    /**
     * A null payload or a null tag throws NullPointerException in the switch and falls back to the
     * default title, as does any tag without a case.
     */
    private static String resolveTitle(Context context, PushMessagePayload pushMessagePayload) {
        try {
            switch (pushMessagePayload.tag) {

                case MATCHDAY_START:
                case MATCHDAY_ACTIVITY:
                    return context.getString(R.string.notification_match_live);
                case HSV_NEWS:
                case HSV_NEWS_BREAKING:
                    return context.getString(R.string.notification_news_hsv);
                case HSV_MATCH_HIGHLIGHTS:
                    return context.getString(R.string.notification_match_highlights);
                case HSV_MATCH_GOALS:
                    return context.getString(R.string.notification_match_goals);
                default:
                    return context.getString(R.string.notification_match_default);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            return context.getString(R.string.notification_match_default);
        }
    }
}
