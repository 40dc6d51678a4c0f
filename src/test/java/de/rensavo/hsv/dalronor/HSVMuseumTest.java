/*
 * Checks the two ways a website action from the beacon SDK reaches the user. The presenter, used
 * as a broadcast receiver, turns the action into a notification whose tap opens HSVMuseumActivity
 * and whose single action shares the URL. The SDK's event listener, which must already be
 * registered when the application starts, opens HSVMuseumActivity with the URL directly. Both
 * tests use the same action.
 */
package de.rensavo.hsv.dalronor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalronor.DalronorSdk;
import com.dalronor.sdk.action.VisitWebsiteAction;
import com.dalronor.sdk.resolver.BeaconEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Museum beacons: a website action becomes a notification (open, share) or opens the museum screen. */
@RunWith(RobolectricTestRunner.class)
public class HSVMuseumTest {

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Its id, title and URL are the values the assertions read back.
     */
    private final VisitWebsiteAction action = new VisitWebsiteAction("uuid-1", "Die Raute", "Seit 1887", Uri.parse("https://museum.example/raute"));

    @Test
    public void broadcastPostsNotificationWithOpenAndShare() {
        new HSVMuseumPresenter().onReceive(context, new Intent().putExtra("com.dalronor.sdk.Action", action));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the hash of the action's id, so the presenter has to
        // post it under that number.
        Notification notification = shadowOf(manager).getNotification("uuid-1".hashCode());
        assertNotNull(notification);
        assertEquals("Die Raute", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HSVMuseumActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, notification.actions.length);
        // The action's pending intent saves an intent carrying the actual share intent under
        // EXTRA_INTENT, as a chooser intent does.
        Intent share = shadowOf(notification.actions[0].actionIntent).getSavedIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://museum.example/raute"));
    }

    @Test
    public void beaconEventFromTheSdkOpensMuseumScreen() {
        // Nothing in this test registers a listener, so one must exist from the application's
        // startup.
        assertNotNull("nothing registered a beacon listener at the app's start", DalronorSdk.getEventListener());
        DalronorSdk.getEventListener().presentBeaconEvent(new BeaconEvent(action));

        // The activity is started from the application context, so the application's shadow
        // records it.
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(HSVMuseumActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://museum.example/raute", started.getStringExtra("url"));
    }
}
