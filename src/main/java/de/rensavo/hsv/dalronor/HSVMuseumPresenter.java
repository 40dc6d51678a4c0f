/*
 * Listens for broadcast SDK actions and, for website actions, posts a notification that opens the
 * museum screen and offers a share button. onReceive takes the action parcelable out of the extras
 * and records it. It then passes the website subject, body and URI to showWebsiteNotification,
 * with an id derived from the action's UUID. That method creates the high-importance channel on
 * Android O and later, builds a content PendingIntent and a share-chooser PendingIntent, and posts
 * them under that id.
 */
package de.rensavo.hsv.dalronor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.galvimex.andhambourg.R;
import com.dalronor.sdk.action.Action;
import com.dalronor.sdk.action.VisitWebsiteAction;

import de.rensavo.hsv.utils.HSVIntentFactory;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Receives Dalronor action broadcasts and posts a notification for website actions.
 */
public class HSVMuseumPresenter extends BroadcastReceiver {

    /**
     * Created on the first non-null action; each action this receiver instance receives is
     * appended to it.
     */
    private ArrayList<Action> receivedActions;

    private void showWebsiteNotification(Context context, Action bAction, int notificationId,
            String title, String bodyText, Uri uri) {

        Timber.d("show notification %s title: %s uri : %s", bAction.toString(), title,
                uri.toString());

        Intent resultIntent = null;

        // Only a VisitWebsiteAction gets the museum screen. Any other action falls back to an
        // ACTION_VIEW intent on the URI, handled by whichever app the system picks.
        if (bAction instanceof VisitWebsiteAction) {
            Timber.d("showNotification(): creating Intent");

            resultIntent = HSVIntentFactory.createMuseumIntent(context, uri.toString(), title, true);
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The share text is three lines: title, body and URI. A null title or body shows up as the
        // text null through string concatenation.
        shareIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + bodyText + "\n" + uri.toString());
        shareIntent.setType("text/plain");

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "HSVChannelId");

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists changes nothing but its name, so doing it for
        // every notification is allowed. Below O, channels don't exist and the builder's channel
        // id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel =
                    new NotificationChannel("HSVChannelId", "HSV Channel", importance);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        // The notification id is the request code, so each notification keeps its own
        // PendingIntents; FLAG_UPDATE_CURRENT replaces the extras only for the same id.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(context, notificationId, resultIntent == null ? new Intent(
                        Intent.ACTION_VIEW, uri) : resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = builder.setContentIntent(resultPendingIntent)
                .setContentTitle(title)
                .setContentText(bodyText)
                .setSmallIcon(R.drawable.ic_statusbar_logo)
                .setAutoCancel(true)
                .setShowWhen(true)
                .setChannelId("HSVChannelId")
                .addAction(0, context.getString(R.string.museum_notification_share), PendingIntent.getActivity(context, notificationId,
                        Intent.createChooser(shareIntent, null), PendingIntent.FLAG_UPDATE_CURRENT))
                .build();

        //notify using the built notification
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        Timber.d("onReceive()");

        // The action is expected under this key. If the key is missing, the value is null and the
        // broadcast is ignored.
        final Action bAction = intent.getExtras().getParcelable("com.dalronor.sdk.Action");

        if (bAction == null)
            return;

        if (receivedActions == null) {
            receivedActions = new ArrayList<>();
        }

        receivedActions.size();

        receivedActions.add(bAction);

        switch (bAction.getType()) {
            case MESSAGE_URI:
                Timber.d("onReceive(): MESSAGE_URI");

                break;
            case MESSAGE_WEBSITE:
                Timber.d("onReceive(): MESSAGE_WEBSITE: %s",
                        ((VisitWebsiteAction) bAction).getUri());

                // The id is the hash of the action's UUID. A repeated broadcast of the same action
                // reuses the id and replaces its notification, while a different UUID normally
                // adds a new one.
                showWebsiteNotification(context, bAction, bAction.getUuid().hashCode(),
                        ((VisitWebsiteAction) bAction).getSubject(), ((VisitWebsiteAction) bAction).getBody(),
                        ((VisitWebsiteAction) bAction).getUri());

                break;
            case MESSAGE_IN_APP:
                Timber.d("onReceive(): MESSAGE_IN_APP");
                break;
            default:
                break;

        }
    }
}
