/*
 * Tests push registration: FcmBridge fetches a messaging token and posts it, together with the
 * enabled notification tags, to notifications/devices on a MockApi server. Each test starts
 * Firebase through its content provider. setUp and tearDown clear Firebase's cached apps and
 * instance ids and reset the bridge, so that one test's token or failure does not carry over into
 * the next. Without installPlayServices the token fetch fails and the bridge reports it on
 * errorSubject. With it, a Handler behind a Messenger answers token requests, and the splash test
 * drives the main looper until the device registration arrives.
 */
package de.rensavo.hsv.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.provider.FirebaseInitProvider;

import de.rallalor.core.api.models.network.Match;
import de.rensavo.hsv.activities.SplashActivity;
import de.rensavo.hsv.fragments.Fixtures;
import de.rensavo.hsv.fragments.MockApi;
import de.rensavo.hsv.models.preferences.UserPreferences;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Registration for pushes: the token from Google Play services and the enabled tags go to notifications/devices.
 */
@RunWith(RobolectricTestRunner.class)
public class FcmBridgeTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each test assigns this before tearDown shuts its server down.
     */
    private MockApi api;

    /** Firebase keeps its apps, their view of Play services and the token store across tests: each test gets its own. */
    @Before
    public void setUp() {
        FirebaseApp.clearInstancesForTest();
        FirebaseInstanceId.clearInstancesForTest();
    }

    @After
    public void tearDown() throws Exception {
        FcmBridge.reset();
        // setUp is reused so that Firebase state is cleared after each test as well as before it.
        setUp();
        api.server.shutdown();
    }

    @Test
    public void startWithoutTokenReportsErrorAndRegistersNothing() throws Exception {
        // Creates FirebaseInitProvider under the app's authority, which initialises the default
        // FirebaseApp as app startup does.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.galvimex.andhambourg.firebaseinitprovider");
        // A reply is ready for notifications/devices, so any registration that was sent would be
        // recorded and caught below.
        api = new MockApi().json("/notifications/devices", "").start(context);

        FcmBridge bridge = FcmBridge.getInstance(context);
        bridge.start();

        // Waits up to ten seconds for the first error; the timeout turns a missing report into a
        // failure instead of a hang.
        assertNotNull("the failed token fetch was not reported", bridge.errorSubject.timeout(10, TimeUnit.SECONDS).toBlocking().first());
        // takeRequest returns null when nothing arrives within 500 ms, which shows that no device
        // was registered.
        assertEquals(null, api.server.takeRequest(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void splashRegistersTheTokenWithTheEnabledTags() throws Exception {
        // Play services must be installed before Firebase starts, so that the token request can
        // bind to the messenger installed there.
        installPlayServices();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.galvimex.andhambourg.firebaseinitprovider");
        api = new MockApi().json("/clubs/1/current_seasons/schedule.json", Fixtures.LIVE_SCHEDULE)
                .json("/notifications/devices", "").start(context);
        // Saving match 201 for the stadium audience is what the expected body shows as the
        // hsv_matchday_stadium tag.
        Match live = new Match();
        live.id = 201;
        UserPreferences.getInstance(context).saveAudience(UserPreferences.Audience.STADIUM, live);
        // Disabling match highlights keeps that tag out of the expected tag list.
        new FcmPreferences(context).setTagEnabled(FcmPreferences.FcmTag.MATCH_HIGHLIGHTS, false);

        // setup() drives the splash activity through create, start and resume, so the registration
        // runs without further calls.
        Robolectric.buildActivity(SplashActivity.class).setup();

        RecordedRequest device = null;
        // At most 400 rounds of idling the main looper plus a 25 ms wait, about ten seconds in
        // all. Requests to other paths, such as the schedule, are skipped until the devices call
        // arrives.
        for (int i = 0; i < 400 && device == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = api.server.takeRequest(25, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().startsWith("/notifications/devices")) device = request;
        }
        assertNotNull("no device was registered", device);
        // The body holds the token, the enabled tags in this order and the type "gcm".
        assertEquals("{\"id\":\"token-for-YOUR_FCM_SENDER_ID\",\"tags\":[\"hsv_news\",\"hsv_match_goals\",\"hsv_matchday_stadium\"],\"type\":\"gcm\"}",
                device.getBody().readUtf8());
        // The same token is also stored as the registration id in FcmPreferences.
        assertEquals("token-for-YOUR_FCM_SENDER_ID", new FcmPreferences(context).getRegistrationId());
    }

    /**
     * Google Play services as a device has them: the package, and the messenger service the token requests are
     * bound to, answering each request with a token for its sender.
     */
    public static void installPlayServices() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = gms.packageName;
        gms.versionCode = 12_000_000;
        // Registering the package with the shadow package manager makes lookups for
        // com.google.android.gms find it installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        // The handler runs on the main looper, so it replies only while the test idles that
        // looper, which is why the splash test idles the looper in its loop.
        Handler service = new Handler(Looper.getMainLooper(), request -> {
            Bundle token = new Bundle();
            // The reply's registration_id is "token-for-" followed by the sender read from the
            // request's data bundle, so the expected token depends on the sender the app asks
            // with.
            token.putString("registration_id", "token-for-" + request.getData().getBundle("data").getString("sender"));
            Message reply = Message.obtain();
            // The reply carries the request's arg1 back unchanged.
            reply.arg1 = request.arg1;
            reply.getData().putBundle("data", token);
            try {
                request.replyTo.send(reply);
            } catch (RemoteException e) {
                // Rethrown unchecked because a Handler callback cannot throw a checked exception.
                throw new IllegalStateException(e);
            }
            // Returning true marks the message as handled.
            return true;
        });
        // A bind with the REGISTER action, aimed at the gms package, connects to this messenger's
        // binder under the MessengerService component name.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "com.google.android.gms.iid.MessengerService"), new Messenger(service).getBinder());
    }
}
