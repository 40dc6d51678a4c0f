/*
 * Feeds pushes straight into FcmService.onMessageReceived and checks the notifications it posts,
 * through Robolectric's notification manager shadow. Each test gets a MockApi serving the schedule
 * fixture and a service created by Robolectric. receive wraps a JSON string in a RemoteMessage
 * with a fixed title, and awaitNotification polls for a notification id while idling the main
 * looper. The cases cover match and news pushes, an unknown tag, an empty data list, and an older
 * news notification that must stay tappable.
 */
package de.rensavo.hsv.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.activities.NewsDetailsActivity;
import de.rensavo.hsv.fragments.Fixtures;
import de.rensavo.hsv.fragments.MockApi;
import de.rensavo.hsv.models.extras.MatchIntentExtra;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** A push as the messaging library hands it to the app's service: JSON under data key "u". */
@RunWith(RobolectricTestRunner.class)
public class FcmServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private MockApi api;
    private FcmService service;

    @Before
    public void setUp() throws Exception {
        api = new MockApi().json("/clubs/1/current_seasons/schedule.json", Fixtures.SCHEDULE).start(context);
        service = Robolectric.setupService(FcmService.class);
    }

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    /**
     * Every push carries the same title, which the tests expect back as the notification text.
     */
    private void receive(String u) {
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("u", u).addData("title", "Tor für den HSV").build());
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about five seconds, idling the main looper each
     * round so that work posted there can run. It then asserts that the notification exists.
     */
    private Notification awaitNotification(int id) throws InterruptedException {
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        for (int i = 0; i < 100 && notifications.getNotification(id) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Notification notification = notifications.getNotification(id);
        assertNotNull("no notification " + id, notification);
        return notification;
    }

    @Test
    public void matchPushOpensTheMatchInMainActivity() throws Exception {
        // The notification id is expected to be the match_id, 102.
        receive("{\"tag\":\"hsv_match_goals\",\"data\":{\"match_id\":102,\"tournament_id\":1}}");

        Notification notification = awaitNotification(102);
        assertEquals("Tor für den HSV", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntents gives the intents the PendingIntent was built from; the last one is the
        // activity that is opened, and any earlier ones form its back stack.
        Intent[] opened = shadowOf(notification.contentIntent).getSavedIntents();
        Intent intent = opened[opened.length - 1];
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // MatchIntentExtra reads the match back out of the intent, and its id must equal the
        // push's match_id.
        assertEquals(102, new MatchIntentExtra(intent).match.id);
    }

    @Test
    public void newsPushOpensNewsDetailsAndUnknownTagIsPlain() throws Exception {
        receive("{\"tag\":\"hsv_news\",\"data\":{\"news_id\":42}}");
        // The news push is posted under its news_id, 42, and opens NewsDetailsActivity.
        Intent[] news = shadowOf(awaitNotification(42).contentIntent).getSavedIntents();
        assertEquals(NewsDetailsActivity.class.getName(), news[news.length - 1].getComponent().getClassName());

        // A push with an unknown tag and no data is posted under id 1, with the title as its only
        // text.
        receive("{\"tag\":\"something_else\"}");
        assertEquals("Tor für den HSV", awaitNotification(1).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void anEarlierNewsPushStillOpensItsNewsAfterANewerOne() throws Exception {
        receive("{\"tag\":\"hsv_news\",\"data\":{\"news_id\":42}}");
        PendingIntent first = awaitNotification(42).contentIntent;
        receive("{\"tag\":\"hsv_news\",\"data\":{\"news_id\":43}}");
        awaitNotification(43);

        // The first notification's PendingIntent must still be live after the second news push is
        // posted, so tapping the older notification still opens news 42.
        assertFalse(shadowOf(first).isCanceled());
    }

    @Test
    public void pushWithAnEmptyDataListIsShownPlain() throws Exception {
        // A data value that is an empty JSON array instead of an object still gives a plain
        // notification under id 1.
        receive("{\"tag\":\"hsv_news\",\"data\":[]}");
        assertEquals("Tor für den HSV", awaitNotification(1).extras.getString(Notification.EXTRA_TEXT));
    }
}
