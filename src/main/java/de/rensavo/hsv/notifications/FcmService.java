/*
 * Receives Firebase push messages and turns them into notifications. onMessageReceived first makes
 * sure App Center is running. handleMessage then parses the JSON under the "u" data key with
 * DataDeserializer and routes it by tag. Match tags load the tournament schedule on an io thread,
 * find the match by id and show a notification that opens MainActivity on the match center. News
 * tags with an id show a notification that opens the news detail above MainActivity. A news push
 * without an id, and a NullPointerException while routing, lead to a plain breaking-news
 * notification.
 */
package de.rensavo.hsv.notifications;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.TaskStackBuilder;

import com.google.common.collect.FluentIterable;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.compass.MatchCenterCompassAdapter;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.models.extras.MatchIntentExtra;
import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.notifications.models.DataDeserializer;
import de.rensavo.hsv.notifications.models.PushMessagePayload;
import de.rensavo.hsv.notifications.models.PushNotificationData;
import de.rensavo.hsv.utils.HSVIntentFactory;
import de.rallalor.core.api.models.network.Match;

import java.util.Map;

import rx.schedulers.Schedulers;

import timber.log.Timber;

public class FcmService extends FirebaseMessagingService {

    // ===========================================================
    // Notifications  methods
    // ===========================================================

    private void openMatchNotification(boolean goToLineup, PushNotificationData pushNotificationData, PushMessagePayload.PushData pushData, Match match) {

        MatchIntentExtra matchIntentExtra = new MatchIntentExtra();
        matchIntentExtra.match = match;

        if (goToLineup) {
            matchIntentExtra.initialPage = MatchCenterCompassAdapter.MatchCenterCompassPage.HSV_FORMATION;
        } else {
            matchIntentExtra.initialPage = MatchCenterCompassAdapter.MatchCenterCompassPage.LIVE_TICKER;
        }
        matchIntentExtra.pushMessage = pushNotificationData.message;

        Intent baseIntent = new Intent(this, MainActivity.class);
        matchIntentExtra.addToIntent(baseIntent);
        // MatchIntentExtra has already added its data to baseIntent. This extra is set on the same
        // intent, so both travel together through the task stack.
        baseIntent.putExtra("de.rensavo.hsv.extraNavigateTo", 1);

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        taskStackBuilder.addNextIntent(baseIntent);

        // The match id as request code with FLAG_CANCEL_CURRENT replaces any pending intent built
        // before for the same match, so only the newest one for that match stays valid.
        PendingIntent resultPendingIntent = taskStackBuilder.getPendingIntent(pushData.matchId, PendingIntent.FLAG_CANCEL_CURRENT);

        if (resultPendingIntent != null) {
            // handleMatchPush reaches this method only with a non-zero matchId, so the match id is
            // the notification id here. The time-based value covers a zero id.
            int id = pushData.matchId == 0 ? (int) System.currentTimeMillis() : pushData.matchId;
            NotificationUtil.showNewsNotification(getApplicationContext(), id, pushNotificationData, resultPendingIntent);
        } else {
            // If no PendingIntent could be built, a plain match notification without navigation is
            // shown instead.
            showNotification(pushNotificationData.title, pushNotificationData.message, pushNotificationData.soundUri, false, true);
        }
    }

    private void showNotification(String title, @NonNull String message, @Nullable Uri sound, boolean showBigText, boolean isMatchPush) {
        // Passes a new, empty Match, so the notification carries no match details.
        NotificationUtil.showBreakingNewsNotification(getApplicationContext(), title, message, sound, showBigText, isMatchPush, new Match());
    }

    /**
     * Logs the push message text as a Firebase event under the push path and the push event name.
     */
    private void trackPush(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        FirebaseEventTracker.getInstance(getApplicationContext()).trackPathWithBundle(EventPath.push, EventName.push, bundle);
    }

    // ============================================================================================
    // Message handling methods
    // ============================================================================================

    private void handleMatchPush(@NonNull PushMessagePayload message, @NonNull PushNotificationData pushNotificationData) {
        PushMessagePayload.PushData pushData = message.data;

        // A push without data, or with match id 0, shows no notification at all.
        if (pushData == null || pushData.matchId == 0) {
            return;
        }

        boolean goToLineup = shouldShowLineup(pushNotificationData, pushData);
        Timber.d("push handleMatchPush pushData %s", pushData);
        Timber.d("push handleMatchPush goToLineUp? %s", goToLineup);
        // Loads all matches of the tournament on an io thread and takes the first whose id equals
        // matchId. Guava's get throws IllegalStateException when no match has that id; the error
        // handler only logs it, so no notification appears. With no observeOn,
        // openMatchNotification runs on the io thread.
        HsvApiFactory.getInstance(this).getAllSchedules(pushData.tournamentId).subscribeOn(Schedulers.io()).map(matches -> FluentIterable.from(matches).firstMatch(match -> match.id == pushData.matchId).get()).subscribe(match -> openMatchNotification(goToLineup, pushNotificationData, pushData, match), throwable -> {
            Timber.e(throwable, "Error handling match push: ");
        });
    }

    private void handleMessage(RemoteMessage message) throws NullPointerException {
        Map<String, String> data = message.getData();
        Timber.d("push handleMessage: Received PUSH data:: %s", data);

        // Data messages without a "u" key are logged above and then dropped without a
        // notification.
        if (!data.containsKey("u")) {
            return;
        }

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Registering DataDeserializer makes Gson build PushMessagePayload through that custom
        // deserializer instead of by reflection.
        gsonBuilder.registerTypeAdapter(PushMessagePayload.class, new DataDeserializer());

        Gson gson = gsonBuilder.create();
        // Malformed JSON under "u" makes fromJson throw JsonSyntaxException here, before the try
        // block, so it reaches onMessageReceived.
        PushMessagePayload pushMessagePayLoad = gson.fromJson(data.get("u"), PushMessagePayload.class);

        PushNotificationData pushNotificationData = new PushNotificationData(getApplicationContext(), message, pushMessagePayLoad);
        Timber.d("push pushMessagePayLoad : %s", pushMessagePayLoad);

        try {
            // A null tag makes this switch throw NullPointerException, which the catch below
            // handles. A tag not listed here shows nothing but is still tracked.
            switch (pushMessagePayLoad.tag) {
                case HSV_MATCH_HIGHLIGHTS:
                case HSV_MATCH_GOALS:
                case MATCHDAY_START:
                case MATCHDAY_ACTIVITY:
                    handleMatchPush(pushMessagePayLoad, pushNotificationData);
                    break;
                case HSV_NEWS:
                case HSV_NEWS_BREAKING:
                    PushMessagePayload.PushData pushData = pushMessagePayLoad.data;
                    Timber.d("push PushNotificationData pushData news id:: %s", pushData.id);
                    // The id is mandatory. Send a push without it is a basic push.
                    if (pushData.id == 0) {
                        showNotification(pushNotificationData.title, pushNotificationData.message, pushNotificationData.soundUri, true, false);
                    } else {
                        handleNewsPush(pushMessagePayLoad.data, pushNotificationData);
                    }
                    break;
            }
            // Reached when the switch ends without NullPointerException. For match pushes this
            // happens before the schedule load has finished.
            trackPush(pushNotificationData.message);
        } catch (NullPointerException e) {
            // this catch-block exists for unexpected "tag" responses, to keep the app from crashing.
            Timber.d(e, "handleMessage: UNKNOWN TAG - SHOW DEFAULT NOTIFICATION");
            // Errors inside the asynchronous schedule load are not caught here; they reach the
            // error handler in handleMatchPush.
            showNotification(pushNotificationData.title, pushNotificationData.message, pushNotificationData.soundUri, false, false);
        }
    }

    private void handleNewsPush(@Nullable PushMessagePayload.PushData pushData, @NonNull PushNotificationData pushNotificationData) {
        if (pushData == null || pushData.id == 0) {
            // News id not defined
            return;
        }

        Intent baseIntent = new Intent(this, MainActivity.class);

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        taskStackBuilder.addNextIntent(baseIntent);
        // Stacks the news detail above MainActivity, so going back from the detail returns to the
        // main screen.
        taskStackBuilder.addNextIntent(HSVIntentFactory.createNewsDetailsIntentWithDetail(this, pushData.id, pushNotificationData.message));

        // Using the news id as the request code together with FLAG_CANCEL_CURRENT replaces any
        // earlier pending intent for the same article.
        PendingIntent resultPendingIntent = taskStackBuilder.getPendingIntent(pushData.id, PendingIntent.FLAG_CANCEL_CURRENT);

        // If no PendingIntent is returned, nothing is shown; the match path falls back to a plain
        // notification instead.
        if (resultPendingIntent != null) {
            NotificationUtil.showNewsNotification(getApplicationContext(), pushData.id, pushNotificationData, resultPendingIntent);
        }
    }

    private boolean shouldShowLineup(@NonNull PushNotificationData pushNotificationData, PushMessagePayload.PushData pushData) {
        boolean goToLineup = false;
        String eventType = pushData.eventType;

        if (eventType != null) {
            // Both checks depend on eventType being non-null first. Example: eventType
            // "card_event" with a message containing "Aufstellung" gives true, while a null
            // eventType gives false whatever the message says.
            goToLineup = eventType.equals("lineup_complete_event") || pushNotificationData.message.contains("Aufstellung");
        }
        return goToLineup;
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);

        // Starts App Center with Analytics when it is not yet configured in this process, so it is
        // running before the message is handled.
        if (!AppCenter.isConfigured()) {
            AppCenter.start(getApplication(), "YOUR_APPCENTER_APP_SECRET", Analytics.class);
        }

        handleMessage(message);
    }
}
