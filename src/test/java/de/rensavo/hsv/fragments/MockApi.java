package de.rensavo.hsv.fragments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import de.rallalor.core.api.EndpointConfiguration;
import de.rallalor.core.api.MatchDayApiFactory;
import de.rallalor.core.api.RallaLorApiClient;
import de.rensavo.hsv.models.live.MatchDayModel;
import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.utils.DeveloperPreferences;
import de.rensavo.hsv.utils.PollsDatabase;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * A MockWebServer serving JSON by path prefix, with the app's API URL setting pointed at it (and a
 * Firebase app, which MainActivity needs). The API clients, the match-day model and the user
 * preferences are process singletons, so they are dropped for each test. So is ButterKnife's click
 * debounce: a click sets its static flag off and posts the reset to the main looper, whose queue is
 * dropped at the end of a test, so a test ending right after an @OnClick click left every later
 * @OnClick view deaf.
 */
public class MockApi extends Dispatcher {

    public final MockWebServer server = new MockWebServer();
    private final Map<String, MockResponse> routes = new LinkedHashMap<>();
    private MockResponse image;
    private Process club;

    public MockApi json(String pathPrefix, String body) {
        routes.put(pathPrefix, new MockResponse().setBody(body).setHeader("Content-Type", "application/json"));
        return this;
    }

    /** Answers every path ending in .png with a blank picture of this size. */
    public MockApi images(int width, int height) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        image = new MockResponse().setBody(new Buffer().write(png.toByteArray()));
        return this;
    }

    public MockApi fail(String pathPrefix) {
        routes.put(pathPrefix, new MockResponse().setResponseCode(500));
        return this;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        if (image != null && path.endsWith(".png")) return image;
        for (Map.Entry<String, MockResponse> route : routes.entrySet()) {
            if (path.startsWith(route.getKey())) return route.getValue();
        }
        return new MockResponse().setResponseCode(404);
    }

    public MockApi start(Context context) throws Exception {
        server.setDispatcher(this);
        server.start();
        return start(context, server.url("/").toString());
    }

    /** Runs the replacement club server (stubs/server) with stubs/data on a free port and points the app at it, in place of the routes. */
    public MockApi startClubServer(Context context) throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        club = runClubServer(port);
        return start(context, "http://127.0.0.1:" + port + "/");
    }

    /** Starts the replacement club server (stubs/server) with stubs/data on the port, once it listens there. */
    public static Process runClubServer(int port) throws Exception {
        String gson = Arrays.stream(System.getProperty("java.class.path").split(File.pathSeparator)).filter(jar -> jar.matches(".*/gson-[0-9.]+\\.jar")).findFirst().get();
        new File("target").mkdirs();
        Process club = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", gson, "stubs/server/ClubApiServer.java", "stubs/data", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(new File("target/club-server-" + port + ".log")).start();
        for (int i = 0; i < 300 && !listening(port); i++) Thread.sleep(100);
        assertTrue("club server did not start", listening(port));
        return club;
    }

    public static boolean listening(int port) {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Stops the mock and the club server. */
    public void stop() throws IOException {
        server.shutdown();
        if (club != null) club.destroy();
    }

    private MockApi start(Context context, String url) throws Exception {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setApiKey("test-key").setProjectId("test").build());
        }
        clear(DeveloperPreferences.class, "instance");
        DeveloperPreferences.getInstance(context).edit(e -> e.putString(DeveloperPreferences.KEY_API_URL, url));
        EndpointConfiguration configuration = new EndpointConfiguration(url, "test-token", Locale.GERMANY, "test");
        RallaLorApiClient.setEndpointConfiguration(configuration);
        MatchDayApiFactory.setEndpointConfiguration(configuration);
        clear(HsvApiFactory.class, "instance");
        clear(MatchDayApiFactory.class, "api");
        clear(RallaLorApiClient.class, "instance");
        clear(MatchDayModel.class, "instance");
        clear(UserPreferences.class, "instance");
        PollsDatabase.releaseInstance();
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        return this;
    }

    /** Runs the main looper, its clock advancing with real time, until the condition holds or five seconds pass. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Fails unless the view is shown, has a size and lies inside its window. */
    public static void assertOnScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        String where = view + " at " + at[0] + "," + at[1] + " size " + view.getWidth() + "x" + view.getHeight();
        assertTrue("not shown: " + where, view.isShown());
        assertTrue("no size: " + where, view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue("outside the window: " + where, at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
    }

    /** Fails if the two views overlap on screen. */
    public static void assertApart(View view, View other) {
        Rect at = new Rect();
        Rect otherAt = new Rect();
        view.getGlobalVisibleRect(at);
        other.getGlobalVisibleRect(otherAt);
        assertTrue(view + " at " + at + " lies under " + other + " at " + otherAt, !Rect.intersects(at, otherAt));
    }

    /** Fails unless a shown text of just the word lies whole, on one line, on the area (a control, or the column it labels). */
    public static TextView assertWordOn(View area, String word) {
        ArrayList<View> found = new ArrayList<>();
        area.getRootView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        Rect on = new Rect();
        area.getGlobalVisibleRect(on);
        for (View view : found) {
            TextView text = (TextView) view;
            Rect at = new Rect();
            if (text.isShown() && text.getGlobalVisibleRect(at) && on.contains(at) && word.contentEquals(text.getText()) && text.getLineCount() == 1
                    && text.getLayout().getLineWidth(0) <= text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight()) {
                return text;
            }
        }
        throw new AssertionError("no whole '" + word + "' on " + area + " at " + on);
    }

    /** A finger's tap at x, y of the view, dispatched from its window's root, so whatever lies on top there gets it. */
    public static void tap(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Empties a class's static field, as a new process would find it. */
    public static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
