/*
 * Checks that the API built by HsvApiFactory sends its requests to the base URL stored in the
 * developer preferences, with a MockWebServer as the server. The test queues one JSON reply and
 * points the preference at the server's /api/ URL. It then clears the cached API instance through
 * reflection so that it is rebuilt from that URL, makes one blocking call, and inspects the
 * recorded request's path, auth_token query parameter and headers.
 */
package de.rensavo.hsv.network;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.utils.DeveloperPreferences;

import java.lang.reflect.Field;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's API goes to the URL of the developer setting, with the token, the club and the headers.
 */
@RunWith(RobolectricTestRunner.class)
public class HsvApiFactoryTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void requestsCarryTokenClubAndHeaders() throws Exception {
        // The queued reply gives the blocking call below a body it can parse, so the call can
        // finish.
        server.enqueue(new MockResponse().setBody("{\"data\":[]}"));
        server.start();
        final Context context = RuntimeEnvironment.getApplication();
        final DeveloperPreferences preferences = DeveloperPreferences.getInstance(context);
        // The URL ends in /api/, so the endpoint path is resolved under it, as the path assertion
        // expects: /api/clubs/1/current_seasons.json.
        final String baseUrl = server.url("/api/").toString();
        preferences.edit(editor -> editor.putString(DeveloperPreferences.KEY_API_URL, baseUrl));
        // The API is built once per process; drop one an earlier test built.
        final Field instance = HsvApiFactory.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The first argument is null because the field is static; the null value makes getInstance
        // build a new API from the preference set above.
        instance.set(null, null);

        // toBlocking().first() waits for the call's first emission, so the request has been sent
        // before it is read back.
        HsvApiFactory.getInstance(context).getSeasonTournaments().toBlocking().first();

        final RecordedRequest request = server.takeRequest();
        assertEquals("/api/clubs/1/current_seasons.json", request.getRequestUrl().encodedPath());
        // The expected token is whatever API key the same preferences hold, so the test does not
        // depend on its value.
        assertEquals(preferences.getApiKey(), request.getRequestUrl().queryParameter("auth_token"));
        assertEquals("application/json", request.getHeader("Accept"));
        assertEquals("application/json", request.getHeader("Content-Type"));
        assertEquals("FCM", request.getHeader("Push-Backend"));
    }
}
